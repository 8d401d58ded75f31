/*
 * Static helpers for the TV code. They parse number lists from text, copy keys, read
 * zero-terminated strings and little-endian ints from byte buffers, and build hex dumps. They also
 * check IPv4 text, test for a Japanese locale, and turn packed-BCD times and modified Julian day
 * numbers into display strings. The time helpers rely on BCD_ADD_BCD_DEX and BCD_HEX_PLB to turn
 * each packed byte into its decimal value.
 */
package com.mirodex.sftdtvcommon;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class SftUtil {
	private static final String TAG = "----sftutil";
    private WifiManager wifiManager;
	
    /**
     * For example, "[1, 2,3]" loses its brackets, splits on commas and trims each part, giving
     * {1,2,3}. A part that is not an integer makes parseInt throw NumberFormatException.
     */
    public static int[] stringToIntArr(String str){
    	Log.e(TAG,"stringToIntArr: "+str);
        if(TextUtils.isEmpty(str))
            return new int[0];
        else if(str.equals("[]"))
            return new int[0];
        if(str.contains("[")||str.contains("]")){
            str=str.replace("[","");
            str=str.replace("]","");
        }
        String[] strArray=str.split(",");
        int len=strArray.length;
        Log.e(TAG,"stringToIntArr1: "+len);
        int[] intArr=new int[len];
        for(int i=0;i<len;i++){
            intArr[i]=Integer.parseInt(strArray[i].trim());
        }
        return intArr;
    }

    public static int StringToKey(String str,int str_len,byte[]key,int[]key_len){
        byte[] myByte = str.getBytes();
        Log.e(TAG,"KEYSLEN:"+str_len);
        // key must hold at least str_len bytes and str must encode to at least that many, or the
        // copy throws ArrayIndexOutOfBoundsException.
        for(int i=0;i<str_len;i++){
            key[i]=myByte[i];
        }
        key_len[0]=str_len;
        return 0;
    }

	public static String BytesToString(byte[] data,int len){
		int i=0;
        String s;
        // A zero first byte gives null; otherwise the string ends at the first zero byte or at
        // len, whichever comes first.
        if(data[0] == 0)  return null;
		for(i=0;i<len;i++){
			if(data[i]==0) {
				len=i;
				break;
			}
		}
        s=new String(data,0,len);
        Log.e(TAG,"getmyuuidheresft:"+s);
		return s;
	}
    public static String BytesToString(byte[] data,int add,int len){
        int i=0;
        String s;
        if(data[add] == 0)  return null;
        for(i=0;i<len;i++){
            if(data[add+i]==0) {
                len=i;
                break;
            }
        }
        s=new String(data,add,len);
        Log.e(TAG,"getmyuuidheresft:"+s);
        return s;
    }
    public static int byte2int(byte[] data,int add){
        // The int is read little-endian: bytes 01 00 00 00 at add give 1, and the byte at add+3
        // becomes the top eight bits.
        int  value = (data[add+3] & 0x000000FF) << 24 | (data[add+2] & 0x000000FF) << 16
                | (data[add+1] & 0x000000FF) << 8  | (data[add+0] & 0x000000FF);
        return value;
    }
    public static String byte2hex(byte[] b, int add,int len){
        String hs="";
        String  stmp="";
        for (int n=0;n<len;n++) {

            // Each byte becomes a space plus two lowercase hex digits, so {0x0A, 0xFF} gives " 0a
            // ff".
            stmp=(Integer.toHexString(b[n+add] & 0xFF));
            if (stmp.length()==1)
                hs += (" 0"+stmp);
            else
                hs +=(" "+stmp);
        }
        return hs;
    }

    public static boolean Isipv4(String text){
        if (text == null || text.length() == 0) {
           return false;
        }
        // -1 keeps empty parts, so a leading, doubled or trailing dot fails the count or parse.
        String[] elements = text.split("\\.", -1);
        int i;
        if(elements.length != 4){
            return false;
        }
        for (i = 0;i < elements.length;i++){
            int value;

            try {
                value = Integer.parseInt(elements[i]);
            } catch (NumberFormatException e) {
                return false;
            }
            if (value < 0 || value > 255){
                return false;
            }
        }
        return true;
    }
    public static boolean isJA(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("ja")){
            return true;
        }else {
            return false;
        }
}
	
    public static String MjdToDate(int Mjd){
        int Y=0,M=0,D=0,K=0;
        K=0;Y=0;M=0;
        // For example, 45218 gives Y 82, M 10 and D 6; M is neither 14 nor 15, so K is 0 and the
        // result is 1982-09-06.
        Y=(int)((Mjd-15078.2)/365.25);
        M=(int)(((Mjd-14956.1-(int)(Y*365.25)))/30.6001);
        D=Mjd-14956-(int)(Y*365.25)-(int)(M*30.6001);
        if(M==14||M==15) 
        	K=1;
        else
        	K=0;
        Y=Y+K;
        M=M-1-K*12;        
        String year=(Y+1900)+"",month=M+"",day=D+"";
        year+="-";
        if(month.length()==1)
        	month="0"+month;
        month+="-";
        if(day.length()==1)
        	day="0"+day;
        return year+month+day;
    }
    public static String UtcTotime(byte[] buf,int add){
        String day="AM";
        // BCD_HEX_PLB decodes the hour and adds 8. Minutes are printed in hex, which for a BCD
        // byte gives its decimal digits, so hour 0x07 and minutes 0x45 give 15, then "03:45 PM".
        int hour=(BCD_HEX_PLB(buf[add+2])%24)&0xff;
        if(hour>12){
        	hour-=12;
        	day="PM";
        }else if(hour==12){
        	day="PM";
        }
        String hour_s=Integer.toString(hour&0xff);
        String minutes_s=Integer.toHexString(buf[add+1]&0xff);        
        String seconds_s=Integer.toHexString(buf[add+0]&0xff);
        if(hour_s.length()==1)
        	hour_s="0"+hour_s;
        if(minutes_s.length()==1)
        	minutes_s="0"+minutes_s;
        if(seconds_s.length()==1)
        	seconds_s="0"+seconds_s;
        return hour_s+":"+minutes_s+" "+day;
}
    public static int UtcTotimeBcd(byte[] buf,int add){
        // Each field is packed BCD, so 0x12 is 12; adding a zero byte decodes one field.
        int hour=BCD_ADD_BCD_DEX(buf[add+2],(byte)0);
        int minutes=BCD_ADD_BCD_DEX(buf[add+1],(byte)0);
        int seconds=BCD_ADD_BCD_DEX(buf[add+0],(byte)0);
      // For example, 0x12, 0x30 and 0x15 as hour, minute and second give 45015.
      return hour*3600+minutes*60+seconds;
}
    public static String UtcEnd(byte[] buf,int add,byte[] duration,int dadd){    
    int seconds= BCD_ADD_BCD_DEX(buf[add+0],duration[dadd+0]);
    // Carries run upward: a start of 10:50:40 plus a duration of 00:20:30 gives 70 seconds, 71
    // minutes and hour 11. After the shift this prints as "07:11 PM".
    int minutes= BCD_ADD_BCD_DEX(buf[add+1],duration[dadd+1])+(seconds/60);
    int hour= BCD_ADD_BCD_DEX(buf[add+2],duration[dadd+2])+(minutes/60);
    // shift the hour by +8
    String day="AM";
    hour=(hour+8)%24;
    hour=hour&0xff;
    if(hour>12){
    	hour-=12;
    	day="PM";
    }else if(hour==12){
    	day="PM";
    }
    String hour_s=Integer.toString(hour);
    String minutes_s=Integer.toString((minutes%60)&0xff);
    String seconds_s=Integer.toString((seconds%60)&0xff);
    if(hour_s.length()==1)
    	hour_s="0"+hour_s;
    if(minutes_s.length()==1)
    	minutes_s="0"+minutes_s;
    if(seconds_s.length()==1)
    	seconds_s="0"+seconds_s;
    return hour_s+":"+minutes_s+" "+day;
}
    public static int BCD_ADD_BCD_DEX(byte a,byte b){
    int A,B,H_A,L_A,H_B,L_B;
    // Each byte is decoded as two BCD digits and the two values are summed, so 0x45 and 0x17 give
    // 62.
    H_A=(a>>4)&0xf;H_A=H_A*10;
    L_A=a&0xf;
    H_B=(b>>4)&0xf;H_B=H_B*10;
    L_B=b&0xf;
    A=L_A+H_A;
    B=L_B+H_B;
    return A+B;
    }
    public static int BCD_HEX_PLB(byte bcd){
    int dex=0;int h=0;int l=0;
    h=(bcd>>4)&0xf;h=h*10;
    l=bcd&0xf;
    dex=h+l;
    // For example, 0x15 decodes to 15 and the method returns 23.
    return dex+8;
    }
}
