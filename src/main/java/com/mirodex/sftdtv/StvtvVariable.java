/*
 * Turns raw string bytes into Java strings, and adds small byte helpers: a hex dump, a big-endian
 * int, a dotted quad and little-endian int packing. charsetTrans picks a decoder from the first
 * byte: zero-terminated UTF-8, a shift-controlled ISO-2022-JP form, or a mixed EUC-JP and
 * ISO-2022-JP form. The Japanese decoders copy bytes into the static inputbg_buffer. They wrap
 * each run in ISO-2022-JP designation escapes or pair it with an EUC lead byte, decode each run as
 * it closes and concatenate the pieces. In the mixed decoders, a run whose charset is unsupported
 * is dropped rather than failing the call.
 */
package com.mirodex.sftdtv;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Arrays;

public class StvtvVariable {
    //输入输出字符串的最长长度
    public final static int BYTEBUFFER_SIZE = 512;

    public final static int JP_LAN_STATUS_UNKNOWN = -1;
    public final static int JP_LAN_STATUS_F1B = 0;
    public final static int JP_LAN_STATUS_F1BA = 1;
    public final static int JP_LAN_STATUS_DATA_ECU_JP = 2;
    public final static int JP_LAN_STATUS_DATA_JIS = 3;

    /**
     * Scratch buffers shared by charsettrans_JIS, charsettrans_0x01b and charsetTrans_0x0e. Each
     * call clears and overwrites inputbg_buffer, so these calls must not run at the same time on
     * different threads.
     */
    static public byte[] inputbg_buffer = new byte[BYTEBUFFER_SIZE];
    static public byte[] inputbg_buffer2 = new byte[BYTEBUFFER_SIZE];

    public StvtvVariable() {
    }

    // 字节 Byte[] 转成 UTF-8 字符串，遇到 0 结束
    public static String bytestring(byte[] input, int index, int len) {
        // Returned unchanged if UTF-8 decoding throws; the copied bytes never include the
        // terminating zero.
        String RSTstr = "";
        int stcount = 0;
        int stinindex = index;
        int endintindex = 0;

        // 获取字节长度
        while ((stinindex < input.length) && (input[stinindex] != 0)) {
            stcount++;
            stinindex++;
        }

        // len is not read: the copy runs from index to the first zero byte or the array end, e.g.
        // {0x41,0x42,0x00,0x43} from index 0 copies two bytes and yields "AB".
        byte[] stbyte = new byte[stcount];
        while (endintindex < stcount) {
            stbyte[endintindex] = input[endintindex + index];
            endintindex++;
        }

        try {
            RSTstr = new String(stbyte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return RSTstr;
    }

    /**
     * Same zero-terminated scan as the UTF-8 overload; any failure, such as an unknown charset
     * name, is swallowed and gives an empty string.
     */
    public static String bytestring(byte[] input, int index, int len, String charset) {
        String RSTstr = "";
        int stcount = 0;
        int stinindex = index;
        int endintindex = 0;

        // 获取字节长度
        while ((stinindex < input.length) && (input[stinindex] != 0)) {
            stcount++;
            stinindex++;
        }

        byte[] stbyte = new byte[stcount];
        while (endintindex < stcount) {
            stbyte[endintindex] = input[endintindex + index];
            endintindex++;
        }

        try {
            RSTstr = new String(stbyte, charset);
        } catch (Exception e) {
        }
        return RSTstr;
    }

    // 字节Byte[] 转成 HEX字节码字符串 调试时调用
    public static String byte2hex(byte[] in, int ioffset, int ilen) {
        String strhex = "";

        // ilen acts as an end index, not a count: bytes ioffset to ilen - 1 are printed, each with
        // a leading comma, e.g. {0x1B,0x05} with 0 and 2 gives ",0x1b,0x05".
        for (int i = ioffset; i < ilen; i++) {
            String strHex = Integer.toHexString(in[i] & 0xFF);
            strhex += strHex.length() == 1 ? ",0x0" + strHex : ",0x" + strHex;
        }
        return strhex;
    }

    // Byte[]段(大端) 转成 int
    public static int byte2int(byte[] inbyte, int ioffset) {
        // Big-endian: bytes 00 00 01 02 give 258; each byte is masked with 0xFF first so a
        // negative byte does not set every higher bit.
        int iout = (inbyte[ioffset + 0] & 0xFF) << 24 | (inbyte[ioffset + 1] & 0xFF) << 16
                | (inbyte[ioffset + 2] & 0xFF) << 8 | inbyte[ioffset + 3] & 0xFF;
        return iout;
    }

    public static String byte2ipaddr(byte[] in, int ioffset) {
        String strout = "";
        // Each of the four bytes is printed unsigned; only the last gets no trailing dot.
        for (int i = ioffset; i < ioffset + 4; i++) {
            if (i != ioffset + 3) {
                strout += (in[i] & 0xFF) + ".";
            } else {
                strout += (in[i] & 0xFF);
            }

        }
        return strout;
    }

    // int[] 转成 Byte[]段(小端)
    public static byte[] int2byte(int[] input, int index, int len) {
        // Four bytes per int, lowest first, e.g. 0x01020304 becomes 04 03 02 01; each step keeps
        // only the low 8 bits, so the arithmetic shift cannot leak sign bits into the output.
        byte[] bout = new byte[len * 4];
        int i = 0;
        while (i < len) {
            int item = input[index + i];
            bout[i * 4 + 0] = (byte) (item & 0xff);
            item = item >> 8;
            bout[i * 4 + 1] = (byte) (item & 0xff);
            item = item >> 8;
            bout[i * 4 + 2] = (byte) (item & 0xff);
            item = item >> 8;
            bout[i * 4 + 3] = (byte) (item & 0xff);

            i++;
        }
        return bout;
    }


    public static String charsettransSFT(String input) {
        String output = "";
        try {
            // Two URL-encoding passes: the first uses the charset named "Unicode", the second
            // encodes that result as UTF-8, turning each '%' from the first pass into "%25". If
            // either charset is unsupported, an empty string is returned.
            String tp = URLEncoder.encode(input, "Unicode");
            output = URLEncoder.encode(tp, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String charsettrans_shift_JIS(byte[] input, int index, int len) {
        String RSTstr = "";
        try {
            // Decodes exactly len bytes from index, zero bytes included, unlike the bytestring
            // overloads.
            RSTstr = new String(input, index, len, "shift-JIS");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return RSTstr;
    }

    // JIS(ISO-2022-JP) 与 EUC-JP 混合编码的字符串转换
    // icodelevel: 0 读取EUC高位字节;2 EUC-JP段;3 ISO-2022-JP段
    public static String charsettrans_JIS(byte[] input, int index, int len) {
        String RSTstr = "";

        Log.e("jifcode", "inputb=" + StvtvVariable.byte2hex(input, index, len));
        // The decoder starts in state 3 with ESC $ B already in the buffer, so text before any
        // escape is read as two-byte JIS X 0208 codes.
        int inputbglen = 3;
        int icodelevel = 3;

        Arrays.fill(inputbg_buffer, (byte) 0);
        inputbg_buffer[0] = (byte) 0x1B;
        inputbg_buffer[1] = (byte) 0x24;
        inputbg_buffer[2] = (byte) 0x42;
        // Lead byte placed before every high-bit byte in the EUC-JP state; it stays 0 until an
        // escape has been followed by another byte.
        byte tempeuc80 = 0;
        // Here len is an end index, not a count. The bound BYTEBUFFER_SIZE - 7 leaves room to
        // finish: a step starts with at most 504 buffered bytes and adds at most 3, and the
        // closing sequence adds 4, so the length never passes 511.
        for (int i = index; (i < len) && (input[i] != 0) && (inputbglen < BYTEBUFFER_SIZE - 7); i++)
        {
            // Trace: {0x30,0x21,0x1B,0x41,0xA5,0xA2} decodes ESC $ B 30 21 ESC ( B as ISO-2022-JP
            // at the escape; 0x41 sets lead 0xE0, and the tail E0 A5 E0 A2 is decoded as EUC-JP
            // after the loop.
            switch (icodelevel) {
                case 0:
                    // The byte after an escape sets the lead byte to 0x121 minus its signed value,
                    // cut to 8 bits, e.g. 0x41 gives 0xE0; neither the escape nor this byte is
                    // copied.
                    tempeuc80 = (byte) (0x121 - input[i]);
                    icodelevel = 2;
                    break;

                case 2:

                    // Another escape keeps the EUC-JP bytes collected so far and only changes the
                    // lead byte for those that follow.
                    if (input[i] == 0x1B) {
                        icodelevel = 0;
                        continue;
                    }

                    // A byte with the high bit clear ends the EUC-JP run: the run is decoded, and
                    // a new ISO-2022-JP run opens with ESC $ B and this byte as its first.
                    if ((input[i] & 0x80) == 0) {
                        inputbg_buffer[inputbglen] = (byte) 0x0;
                        inputbglen++;

                        try {
                            // The closing zero is not part of the text.
                            RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen - 1, "EUC-JP"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        icodelevel = 3;

                        inputbg_buffer[0] = (byte) 0x1B;
                        inputbg_buffer[1] = (byte) 0x24;
                        inputbg_buffer[2] = (byte) 0x42;
                        inputbg_buffer[3] = input[i];
                        inputbglen = 4;
                    } else {
                        // Each high-bit byte is stored as a pair behind the current lead byte,
                        // e.g. lead 0xE0 and 0xA5 give E0 A5.
                        inputbg_buffer[inputbglen] = tempeuc80;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = input[i];
                        inputbglen++;

                    }
                    break;
                case 3:
                    // An escape closes the ISO-2022-JP run with ESC ( B, decodes it and empties
                    // the buffer; the next byte then sets a new lead byte.
                    if (input[i] == 0x1B) {
                        inputbg_buffer[inputbglen] = 0x1B;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x28;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x42;
                        inputbglen++;

                        Log.e("VAL", "inputbg_buffer" + StvtvVariable.byte2hex(inputbg_buffer, 0, inputbglen));

                        try {
                            RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen, "ISO-2022-JP"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        icodelevel = 0;

                        inputbglen = 0;

                        continue;
                    }

                    // A high-bit byte closes the ISO-2022-JP run and starts an EUC-JP run from the
                    // current lead byte and this byte.
                    if ((input[i] & 0x80) == 0x80) {
                        inputbg_buffer[inputbglen] = 0x1B;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x28;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x42;
                        inputbglen++;

                        Log.e("VAL", "inputbg_buffer" + StvtvVariable.byte2hex(inputbg_buffer, 0, inputbglen));

                        try {
                            RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen, "ISO-2022-JP"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        inputbg_buffer[0] = tempeuc80;
                        inputbg_buffer[1] = input[i];

                        inputbglen = 2;

                        icodelevel = 2;

                    } else {/// 单字节
                        inputbg_buffer[inputbglen] = input[i];
                        inputbglen++;
                    }
                    break;
                default:
                    break;
            }
        }
        // The last state decides how the remaining buffer is decoded: an open ISO-2022-JP run gets
        // ESC ( B and is read as ISO-2022-JP-2, anything else as EUC-JP. The appended zero lies
        // past the decoded length in both cases.
        if (icodelevel == 3) {

            inputbg_buffer[inputbglen] = 27;
            inputbglen++;
            inputbg_buffer[inputbglen] = 40;
            inputbglen++;
            inputbg_buffer[inputbglen] = 66;
            inputbglen++;
            inputbg_buffer[inputbglen] = 0;
            inputbglen++;

            try {
                RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen - 1, "ISO-2022-JP-2"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            inputbg_buffer[inputbglen] = 0;
            inputbglen++;
            try {
                RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen - 1, "EUC-JP"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.e("jifcode", "codec++strUFT8=" + RSTstr);

        return RSTstr;
    }

    // 以 0x1B 开头的字符串转换
    // icodelevel: -1 等待0x1B;0 读取EUC高位字节;2 EUC-JP段;3 ISO-2022-JP-2段
    public static String charsettrans_0x01b(byte[] input, int index, int len) {
        String RSTstr = "";
        int inputbglen = 0;
        // Bytes before the first 0x1B are skipped; charsetTrans passes the string with that escape
        // still in front.
        int icodelevel = -1;
        Log.e("jifcode", "inputb=" + StvtvVariable.byte2hex(input, index, len));
        Arrays.fill(inputbg_buffer, (byte) 0);

        byte tempeuc81 = 0;
        // Same bounds as charsettrans_JIS: len is an end index and the buffer guard keeps the
        // length within 511.
        for (int i = index; (i < len) && (input[i] != 0) && (inputbglen < BYTEBUFFER_SIZE - 7); i++)
        {
            switch (icodelevel) {
                case -1:
                    // Bytes are ignored until the first 0x1B, so an input without one yields an
                    // empty string.
                    if (input[i] == 0x1B) {
                        icodelevel = 0;
                    }
                    break;

                case 0:
                    // Lead byte derived as in charsettrans_JIS, e.g. 0x41 gives 0xE0.
                    tempeuc81 = (byte) (0x121 - input[i]);
                    icodelevel = 2;
                    break;

                case 2:

                    if (input[i] == 0x1B) {
                        icodelevel = 0;
                        continue;
                    }

                    // Unlike the JIS variant, the buffer starts empty; ESC $ B is written only
                    // when an ASCII byte ends an EUC-JP run.
                    if ((input[i] & 0x80) == 0) {
                        inputbg_buffer[inputbglen] = (byte) 0x0;
                        inputbglen++;

                        try {
                            // The closing zero is not part of the text.
                            RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen - 1, "EUC-JP"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        icodelevel = 3;

                        inputbg_buffer[0] = (byte) 0x1B;
                        inputbg_buffer[1] = (byte) 0x24;
                        inputbg_buffer[2] = (byte) 0x42;
                        inputbg_buffer[3] = input[i];
                        inputbglen = 4;
                    } else {
                        inputbg_buffer[inputbglen] = tempeuc81;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = input[i];
                        inputbglen++;

                    }

                    break;
                case 3:
                    // As in charsettrans_JIS, an escape closes the ISO-2022-JP segment with
                    // ESC ( B, decodes it and empties the buffer.
                    if (input[i] == 0x1B) {
                        inputbg_buffer[inputbglen] = 0x1B;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x28;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x42;
                        inputbglen++;

                        try {
                            RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen, "ISO-2022-JP-2"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        icodelevel = 0;

                        inputbglen = 0;

                        continue;
                    }

                    // A high-bit byte ends the ISO-2022-JP-2 run and starts an EUC-JP run with the
                    // last lead byte.
                    if ((input[i] & 0x80) == 0x80) {
                        inputbg_buffer[inputbglen] = 0x1B;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x28;
                        inputbglen++;
                        inputbg_buffer[inputbglen] = 0x42;
                        inputbglen++;

                        try {
                            RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen, "ISO-2022-JP-2"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        inputbg_buffer[0] = tempeuc81;
                        inputbg_buffer[1] = input[i];

                        inputbglen = 2;

                        icodelevel = 2;

                    } else {/// 单字节
                        inputbg_buffer[inputbglen] = input[i];
                        inputbglen++;
                    }
                    break;
            }
        }
        // An open ISO-2022-JP run is closed with ESC ( B and read as ISO-2022-JP-2; a final EUC-JP
        // run is decoded over exactly inputbglen bytes, with no zero appended.
        if (icodelevel == 3) {

            inputbg_buffer[inputbglen] = 27;
            inputbglen++;
            inputbg_buffer[inputbglen] = 40;
            inputbglen++;
            inputbg_buffer[inputbglen] = 66;
            inputbglen++;
            inputbg_buffer[inputbglen] = 0;
            inputbglen++;

            try {
                RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen - 1, "ISO-2022-JP-2"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                RSTstr = RSTstr + (new String(inputbg_buffer, 0, inputbglen, "EUC-JP"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        Log.e("jifcode", "codec++strUFT8=" + RSTstr);

        return RSTstr;
    }

    // 日文编码调试：打印各编码下的字节，返回固定 ISO-2022-JP 字节解码结果
    public static String charsettransSFTJP(String iabc) {

        String l = "\u65e5\u672c";
        byte[] a = new byte[]{(byte) 0x45, 0x6c};

        byte[] b = new byte[]{(byte) 0x1b, 0x24, 0x42, 0x7e, (byte) 0xd4, (byte) 0xd3, (byte) 0xc3, 0x7c, (byte) 0xc6, (byte) 0xec, (byte) 0xd3, 0x7d, (byte) 0xbb, (byte) 0xc8,
                (byte) 0xa6, 0x1b, 0x28, 0x42};
        // The argument iabc is not read. The URLDecoder round trip assigns strUTF8, but the second
        // try block replaces it. The result is therefore always the ISO-2022-JP decoding of the
        // fixed array b, or null if that charset is unsupported. The first block only logs
        // encodings of l.
        String strUTF8 = null;
        try {
            Log.e("jifcode", "shift-JIS=" + StvtvVariable.byte2hex(l.getBytes("shift-JIS"), 0, l.getBytes("shift-JIS").length));
            String strEncoded = URLEncoder.encode(l, "shift-JIS");
            Log.e("jifcode", "codec 0=" + StvtvVariable.byte2hex(l.getBytes(), 0, l.getBytes().length));

            strUTF8 = URLDecoder.decode(strEncoded, "shift-JIS");
            Log.e("jifcode", "codec 1=" + StvtvVariable.byte2hex(l.getBytes("ISO-2022-JP"), 0, l.getBytes("ISO-2022-JP").length));
            Log.e("jifcode", "codec 3=" + StvtvVariable.byte2hex(l.getBytes("EUC-JP"), 0, l.getBytes("EUC-JP").length));
            Log.e("jifcode", "codec 4=" + StvtvVariable.byte2hex(l.getBytes("ISO-2022-JP-2"), 0, l.getBytes("ISO-2022-JP-2").length));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            strUTF8 = new String(b, "ISO-2022-JP");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.e("jifcode", "codec strUFT8=" + strUTF8);
        return strUTF8;
    }

    // 以 0x0e 开头的字符串转换：0x0f 切换到 JIS X 0208，0x0e 切换回 ASCII
    public static String charsetTrans_0x0e(byte[] input, int index, int len) {
        String RSTstr;

        int inputbglen = 0;
        int ioutJP = 0;
        Arrays.fill(inputbg_buffer, (byte) 0);
        int inAscii = 1;
        // Here len is a count: bytes index to index + len - 1 are read, stopping early at a zero.
        // The same size guard as the other decoders keeps the length within 511.
        for (int i = index; (i < len + index) && (inputbglen < BYTEBUFFER_SIZE - 7); i++)
        {
            if (input[i] == 0x0f) {
                inputbg_buffer[inputbglen] = 0x1B;
                inputbglen++;
                inputbg_buffer[inputbglen] = 0x24;
                inputbglen++;
                inputbg_buffer[inputbglen] = 0x42;
                inputbglen++;
                // ioutJP records that JIS mode was entered at least once; no later 0x0E clears it.
                ioutJP = 1;
                inAscii = 0;
                continue;
            }

            if (input[i] == 0x0e) {
                inputbg_buffer[inputbglen] = 0x1B;
                inputbglen++;
                inputbg_buffer[inputbglen] = 0x28;
                inputbglen++;
                inputbg_buffer[inputbglen] = 0x42;
                inputbglen++;
                inAscii = 1;
                continue;
            }

            if (input[i] == 0) {
                break;
            }

            // Bytes inside JIS mode are copied unchanged, whether or not the high bit is set.
            inputbg_buffer[inputbglen] = input[i];
            inputbglen++;

            if (input[i] < 0) {
                // ASCII 状态下的高位字节替换为 '.'
                if (inAscii == 1)
                    inputbg_buffer[inputbglen - 1] = (byte) 46;
                Log.e("jifcode", "big" + input[i]);
            }
        }
        // Once JIS mode was entered, the buffer ends with ESC ( B even if a 0x0E already closed
        // it. Example: {0x0F,0x30,0x21,0x0E,0x41} builds ESC $ B 30 21 ESC ( B 41 ESC ( B, twelve
        // bytes plus the zero.
        if (ioutJP == 1) {
            inputbg_buffer[inputbglen] = 0x1B;
            inputbglen++;
            inputbg_buffer[inputbglen] = 0x28;
            inputbglen++;
            inputbg_buffer[inputbglen] = 0x42;
            inputbglen++;
            inputbg_buffer[inputbglen] = 0;
            inputbglen++;
        } else {
            inputbg_buffer[inputbglen] = 0;
            inputbglen++;
        }
        Log.e("jifcode", "ISO-2022-JP hex=" + byte2hex(inputbg_buffer, 0, inputbglen));
        try {
            // The closing zero and the unused rest of the buffer are not decoded.
            RSTstr = new String(inputbg_buffer, 0, inputbglen - 1, "ISO-2022-JP");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            // Unlike the other decoders, an unsupported charset gives null rather than an empty
            // string.
            RSTstr = null;
        }
        Log.e("jifcode", "codec++strUFT8=" + RSTstr);

        return RSTstr;
    }

    // 对于dvb_string_ts中默认编码方式的解析
    public static String charsetTrans(byte[] byt, int index, int len, int country_id) {
        // byt[0] is read before anything else, so an empty array throws here; index only affects
        // the next log line, and dispatch always looks at position 0.
        Log.e("jifcode", "country_id=" + country_id + "," + byt[0]);
        Log.e("jifcode", "charsetTrans=" + StvtvVariable.byte2hex(byt, index, len));
        // Java bytes are signed, so a first byte above 0x7F gives a negative t and takes the
        // default branch.
        int t = byt[0];
        switch (t) {
            case 0x0:
                // A leading zero is skipped and the rest is read as zero-terminated UTF-8;
                // bytestring ignores the len - 1 passed here.
                return bytestring(byt, 1, len - 1);
            case 0x0e:
                // The 0x0E marker is skipped; start 1 with count len - 1 covers positions 1 to len
                // - 1, e.g. len 10 reads positions 1 to 9.
                return charsetTrans_0x0e(byt, 1, len - 1);

            case 0x1b:
                // The 0x1B is kept because charsettrans_0x01b waits for it before decoding
                // anything.
                return charsettrans_0x01b(byt, 0, len);
            default:
                // Without a marker byte, country_id 0x41 sends the whole string to
                // charsettrans_JIS, which starts in its ISO-2022-JP state; any other value reads
                // it as UTF-8 up to the first zero.
                return country_id == 0x41 ?
                        charsettrans_JIS(byt, 0, len) :
                        bytestring(byt, 0, len);
        }
    }
}
