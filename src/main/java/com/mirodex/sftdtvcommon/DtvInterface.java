package com.mirodex.sftdtvcommon;

/**
 * Holds the device constant groups and the conversions between the library's bandwidth codes and
 * kHz.
 */
public class DtvInterface {

    /**
     * Play states start at 1, so 0 is never one of these states.
     */
    public class SftDtvPlayStatus {
        public static final int SFTHOSTLIB_PLAY_IDLE = 1;
        public static final int SFTHOSTLIB_PLAY_PLAYING = 2;
        public static final int SFTHOSTLIB_PLAY_LOCK_LOST = 3;
        public static final int SFTHOSTLIB_PLAY_LOCK_REOK = 4;
        public static final int SFTHOSTLIB_PLAY_RESTART = 5;
    }

    // PID过滤模式
    public class SftDtvPidMode {
        public static final int SFTHOSTLIB_PID_BLOCK_MODE = 1;   // 阻塞式读取TS流
        public static final int SFTHOSTLIB_PID_UNBLOCK_MODE = 2;// 非阻塞式读取TS流
    }

    public class SftDtvDevHwMode {
        public static final int SFTHOSTLIB_DEVHW_USB = 1;    // 硬件类型 USB
        public static final int SFTHOSTLIB_DEVHW_SPI_SDIO = 2;    // 硬件类型 SPI/SDIO
        public static final int SFTHOSTLIB_DEVHW_NETWORK = 3;    // 硬件类型 NETWORK

    }

    /**
     * These mode codes are not contiguous (0, 2, 5, 7, 15). They are the same values used in the
     * tvMode column of MIRODEX_FREQ_LIST.dtvModeList.
     */
    public class SftDtvDevType {
        public static final int SFTHOSTLIB_DEVMD_DVBT = 0;    // 模式 - DVB-T
        public static final int SFTHOSTLIB_DEVMD_DAB_TDMB = 2;    // 模式 - DAB/T-DMB
        public static final int SFTHOSTLIB_DEVMD_ISDBT = 5;    // 模式 - ISDB-T
        public static final int SFTHOSTLIB_DEVMD_CMMB = 7;    // 模式 - CMMB
        public static final int SFTHOSTLIB_DEVMD_DVBT2 = 15;   // 模式 - DVB-T2
    }

    // 通信类型
    public class SftDtvCommType {
        public static final int SFTHOSTLIB_COMM_HIF = 4;
        public static final int SFTHOSTLIB_COMM_UART = 0;
        public static final int SFTHOSTLIB_COMM_I2C = 5;
        public static final int SFTHOSTLIB_COMM_USB = 1;
        public static final int SFTHOSTLIB_COMM_SDIO = 2;
        public static final int SFTHOSTLIB_COMM_SPI = 3;
    }

    /**
     * These are device codes, not MHz values. For example, 8 MHz is code 0 and 5 MHz is code 3.
     */
    public class SftDtvBandwidth {
        public static final int SFT_DTV_BW_5_MHZ = 3;  ////  5MHz
        public static final int SFT_DTV_BW_6_MHZ = 2;  ////  6MHz
        public static final int SFT_DTV_BW_7_MHZ = 1;  ////  7MHz
        public static final int SFT_DTV_BW_8_MHZ = 0;  ////  8MHz
        public static final int SFT_DTV_BW_2_MHZ = 6;     ////  2MHz
        public static final int SFT_DTV_BW_1_5_MHZ = 15;    ////  1.5MHz
        /**
         * DVB-T2
         */
        public static final int SFT_DTV_BW_T2_8_MHZ = 16;      ///T2 信号带宽 8MHz
        public static final int SFT_DTV_BW_T2_7_MHZ = 17;      ///T2 信号带宽 7MHz
        public static final int SFT_DTV_BW_T2_6_MHZ = 18;      ///T2 信号带宽 6MHz
        public static final int SFT_DTV_BW_T2_5_MHZ = 19;      ///T2 信号带宽 5MHz


        /**
         * ISDBT
         */
        public static final int SFT_DTV_BW_ISDBT_13SEG = 8;       ///ISDBT 13段信号带宽 6MHz
        public static final int SFT_DTV_BW_ISDBT_1SEG = 4;       ///ISDBT 1段信号带宽 6MHz
        public static final int SFT_DTV_BW_ISDBT_3SEG = 5;       ///ISDBT 3段信号带宽 6MHz

        public static final int SFT_DTV_BW_ISDBT_13SEG_8MHZ = 12;    ///ISDBT 13段信号带宽 8MHz
        public static final int SFT_DTV_BW_ISDBT_1SEG_8MHZ = 14;     ///ISDBT 1段信号带宽 8MHz
        public static final int SFT_DTV_BW_ISDBT_13SEG_7MHZ = 11;    ///ISDBT 13段信号带宽 7MHz
        public static final int SFT_DTV_BW_ISDBT_1SEG_7MHZ = 13;     ///ISDBT 1段信号带宽 7MHz

        public static final int SFT_DTV_BW_FM_RADIO = 7;    ///模拟广播FM 带宽
    }

    /**
     * Turns a bandwidth code into kHz. Codes 0, 1, 8 and 15 are known. For example, code 8
     * (ISDB-T 13 segment) gives 6000. Every other code gives 8000.
     */
    public static int sfttimebandwithtoKhz(int bandwith) {
        switch (bandwith) {
            case SftDtvBandwidth.SFT_DTV_BW_8_MHZ:
                return 8000;
            case SftDtvBandwidth.SFT_DTV_BW_7_MHZ:
                return 7000;
            case SftDtvBandwidth.SFT_DTV_BW_ISDBT_13SEG:
                return 6000;
            case SftDtvBandwidth.SFT_DTV_BW_1_5_MHZ:
                return 1536;
        }
        return 8000;
    }

    /**
     * @param bandwith : ISDBT 6000Khz ,DVB 8000Khz,DTMB 1536Khz.
     */
    public static int Khztosfttimebandwith(int bandwith) {
        // Reverse of sfttimebandwithtoKhz for 8000, 7000, 6000 and 1536. Any other kHz value falls
        // back to code 8.
        switch (bandwith) {
            case 8000:
                return SftDtvBandwidth.SFT_DTV_BW_8_MHZ;
            case 7000:
                return SftDtvBandwidth.SFT_DTV_BW_7_MHZ;
            case 6000:
                return SftDtvBandwidth.SFT_DTV_BW_ISDBT_13SEG;
            case 1536:
                return SftDtvBandwidth.SFT_DTV_BW_1_5_MHZ;
        }
        return SftDtvBandwidth.SFT_DTV_BW_ISDBT_13SEG;
    }
}
