/*
 * Holds fixed channel-to-frequency tables in kHz for the supported broadcast modes and groups them
 * in dtvModeList. Each mode entry pairs a display name with a device mode code, a bandwidth in kHz
 * and the table to scan. A caller picks a mode and walks its freqList. All arrays are static and
 * shared, and their elements have public, writable fields.
 */
package com.mirodex.sftdtvcommon;

public class MIRODEX_FREQ_LIST {

    /**
     * Field initializers run before the constructor body, so the zero defaults are always replaced
     * by the arguments.
     */
    public static class FrequencyTable
    {

        public FrequencyTable(int channel_0, int frequency_1)
        {
            channel=channel_0;
            frequency=frequency_1;
        }
        public int channel=0;         // Channel
        public int frequency=0;    // kHz

    }
    /**
     * Holds one scan result per frequency. The no-argument constructor leaves every field at 0.
     */
    public static class DtvSignalTable
    {
        public int freq=0;
        public int  locked=0;	//freq 锁定状态
        public int  rssi=0;
        public int snr=0;
        public int mode=0;

        public DtvSignalTable(){

        }
        public DtvSignalTable(int fre,int loc,int rs,int sn,int md){
            freq=fre;
            locked=loc;
            rssi=rs;
            snr=sn;
            mode=md;
        }
    }

    /**
     * Channels 13 to 62 in 6000 kHz steps. The frequency is 473143 + (channel - 13) * 6000, e.g.
     * channel 20 gives 473143 + 7*6000 = 515143.
     */
    public static final FrequencyTable[] freq_list = {
            new FrequencyTable(13,  473143),
            new FrequencyTable(14,  479143),
            new FrequencyTable(15,  485143),
            new FrequencyTable(16,  491143),
            new FrequencyTable(17,  497143),
            new FrequencyTable(18,  503143),
            new FrequencyTable(19,  509143),
            new FrequencyTable(20,  515143),
            new FrequencyTable(21,  521143),
            new FrequencyTable(22,  527143),
            new FrequencyTable(23,  533143),
            new FrequencyTable(24,  539143),
            new FrequencyTable(25,  545143),
            new FrequencyTable(26,  551143),
            new FrequencyTable(27,  557143),
            new FrequencyTable(28,  563143),
            new FrequencyTable(29,  569143),
            new FrequencyTable(30,  575143),
            new FrequencyTable(31,  581143),
            new FrequencyTable(32,  587143),
            new FrequencyTable(33,  593143),
            new FrequencyTable(34,  599143),
            new FrequencyTable(35,  605143),
            new FrequencyTable(36,  611143),
            new FrequencyTable(37,  617143),
            new FrequencyTable(38,  623143),
            new FrequencyTable(39,  629143),
            new FrequencyTable(40,  635143),
            new FrequencyTable(41,  641143),
            new FrequencyTable(42,  647143),
            new FrequencyTable(43,  653143),
            new FrequencyTable(44,  659143),
            new FrequencyTable(45,  665143),
            new FrequencyTable(46,  671143),
            new FrequencyTable(47,  677143),
            new FrequencyTable(48,  683143),
            new FrequencyTable(49,  689143),
            new FrequencyTable(50,  695143),
            new FrequencyTable(51,  701143),
            new FrequencyTable(52,  707143),
            new FrequencyTable(53,  713143),
            new FrequencyTable(54,  719143),
            new FrequencyTable(55,  725143),
            new FrequencyTable(56,  731143),
            new FrequencyTable(57,  737143),
            new FrequencyTable(58,  743143),
            new FrequencyTable(59,  749143),
            new FrequencyTable(60,  755143),
            new FrequencyTable(61,  761143),
            new FrequencyTable(62,  767143),
            // other channels could also be added
    };

    /**
     * Frequencies rise in 8000 kHz steps from 474000. From the second entry on, channel 13 is
     * 482000, and the frequency is 482000 + (channel - 13) * 8000, so channel 41 is 706000.
     * Channel 42 comes first at 474000, and the list goes straight from 41 to 43, so entries are
     * not in channel order.
     */
    public static final FrequencyTable[] dvbt_freq_list = {

            new FrequencyTable(42,  474000),//中国南昌
            new FrequencyTable(13,  482000),
            new FrequencyTable(14,  490000),
            new FrequencyTable(15,  498000),
            new FrequencyTable(16,  506000),
            new FrequencyTable(17,  514000),
            new FrequencyTable(18,  522000),
            new FrequencyTable(19,  530000),
            new FrequencyTable(20,  538000),
            new FrequencyTable(21,  546000),
            new FrequencyTable(22,  554000),
            new FrequencyTable(23,  562000),
            new FrequencyTable(24,  570000),
            new FrequencyTable(25,  578000),
            new FrequencyTable(26,  586000),
            new FrequencyTable(27,  594000),
            new FrequencyTable(28,  602000),
            new FrequencyTable(29,  610000),
            new FrequencyTable(30,  618000),
            new FrequencyTable(31,  626000),
            new FrequencyTable(32,  634000),
            new FrequencyTable(33,  642000),
            new FrequencyTable(34,  650000),
            new FrequencyTable(35,  658000),
            new FrequencyTable(36,  666000),
            new FrequencyTable(37,  674000),
            new FrequencyTable(38,  682000),
            new FrequencyTable(39,  690000),
            new FrequencyTable(40,  698000),
            new FrequencyTable(41,  706000),
            new FrequencyTable(43,  714000),
            new FrequencyTable(44,  722000),
            new FrequencyTable(45,  730000),
            new FrequencyTable(46,  738000),
            new FrequencyTable(47,  746000),
            new FrequencyTable(48,  754000),
            new FrequencyTable(49,  762000),
            new FrequencyTable(50,  770000),
            new FrequencyTable(51,  778000),
            new FrequencyTable(52,  786000),
            new FrequencyTable(53,  794000),
            new FrequencyTable(54,  802000)

            // other channels could also be added
    };

    /**
     * The entries come in groups of three, 1728 kHz apart, with 2544 kHz between groups, so each
     * group spans 6000 kHz. For example, 175280, 177008 and 178736 are followed by 181280. Channel
     * numbers repeat (15 appears nine times and 18 four times), so only the frequency tells
     * entries apart.
     */
    public static final FrequencyTable[] dtmbfreq_list ={
            new FrequencyTable(10,  175280),
            new FrequencyTable(11,  177008),
            new FrequencyTable(12,  178736),
            new FrequencyTable(13,  181280),
            new FrequencyTable(14,  183008),
            new FrequencyTable(15,  184736),
            new FrequencyTable(15,  187280),
            new FrequencyTable(15,  189008),
            new FrequencyTable(15,  190736),
            new FrequencyTable(15,  193280),
            new FrequencyTable(15,  195008),
            new FrequencyTable(15,  196736),
            new FrequencyTable(15,  199280),
            new FrequencyTable(15,  201008),
            new FrequencyTable(15,  202736),
            new FrequencyTable(16,  205280),
            new FrequencyTable(17,  207008),
            new FrequencyTable(18,  208736),
            new FrequencyTable(18,  211280),
            new FrequencyTable(18,  213008),
            new FrequencyTable(18,  214736)
    };

    /**
     * tvMode uses the DtvInterface.SftDtvDevType codes. bw is in kHz, in the form that
     * DtvInterface.Khztosfttimebandwith accepts.
     */
    public static class DtvModeTable
    {
        public DtvModeTable(int number,String modename,int tv,int bandwith,FrequencyTable freq[])
        {
            modeNumber=number;
            modeName=modename;
            bw=bandwith;
            tvMode=tv;
            freqList=freq;
        }
        public int modeNumber=0; //模式编号
        public String modeName; //模式名称
        public int bw=0;         //模式信道
        public FrequencyTable[] freqList;
        public int tvMode;
    }
    /**
     * Each entry's array index equals its modeNumber. The bandwidths 6000, 8000 and 1536 map to
     * codes 8, 0 and 15 in Khztosfttimebandwith. DVB-T and DVB-T2 share the same dvbt_freq_list
     * array, so a change to that array affects both modes.
     */
    public static final DtvModeTable dtvModeList[] ={
            new DtvModeTable(0,"ISDB-T",5,6000,MIRODEX_FREQ_LIST.freq_list),
            new DtvModeTable(1,"DVB-T",0,8000,MIRODEX_FREQ_LIST.dvbt_freq_list),
            new DtvModeTable(2,"DVB-T2",15,8000,MIRODEX_FREQ_LIST.dvbt_freq_list),
            new DtvModeTable(3,"T-DMB",2,1536,MIRODEX_FREQ_LIST.dtmbfreq_list)
    };

}
