/*
 * Callback that receives a progress value; it returns an int.
 */
package com.mirodex.sftdtvcommon;

public interface ProGressCallback
 {
     public int setProgress(int progress);
}
