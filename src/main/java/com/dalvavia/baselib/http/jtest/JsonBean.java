/*
 * Plain data holder for JSON with a string, a list of two-string items and one two-string nested
 * object.
 */
package com.dalvavia.baselib.http.jtest;

import java.util.List;

public class JsonBean {
    // field names are the JSON keys
    public String a;
    public List<B> b;
    public C c;

    public static class C {
        public String c1;
        public String c2;
    }

    public static class B {
        public String b1;
        public String b2;
    }
}
