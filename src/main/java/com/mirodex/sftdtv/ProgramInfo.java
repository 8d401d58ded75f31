package com.mirodex.sftdtv;

import java.io.Serializable;
import java.util.Objects;

/**
 * 节目对象
 */
public class ProgramInfo implements Serializable{
    /**
     * Part of the serialized form; changing it makes previously serialized ProgramInfo objects
     * fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 0x41;

    /**
     * Boxed, so it is null after the no-argument constructor until setId runs.
     */
    private Long id;
    private int program_number;
    private int mode;
    private int freq_KHz;
    private int bandwith_MHz;
    private String Pname;
    // 加扰
    private int scrambling;
    private int PMT_pid;
    private int PCR_pid;
    /**
     * Each PID string has its own length field (len_video_pid, len_audio_pid). Nothing in this
     * class keeps a string and its length in step, so set both together.
     */
    private String video_pid;
    private String audio_pid;
    private int len_video_pid;
    private int len_audio_pid;
    /**
     * The same pairing applies to pidlist with len_pidlist and to ca_idlist with ca_pidlist_len.
     */
    private String pidlist;
    private int len_pidlist;
    private String ca_idlist;
    private int ca_pidlist_len;
    private boolean lockState;

    // 正在播放
    private boolean playing;

    // 是否是最喜爱节目
    private boolean favorite;

    /**
     * Stores every argument as given, with no checks. The three flags come last, in the order
     * lockState, playing, favorite.
     */
    public ProgramInfo(Long id, int program_number, int mode, int freq_KHz, int bandwith_MHz,
                       String Pname, int scrambling, int PMT_pid, int PCR_pid, String video_pid, String audio_pid, int len_video_pid, int len_audio_pid,
                       String pidlist, int len_pidlist, String ca_idlist, int ca_pidlist_len, boolean lockState, boolean playing, boolean favorite) {
        this.id = id;
        this.program_number = program_number;
        this.mode = mode;
        this.freq_KHz = freq_KHz;
        this.bandwith_MHz = bandwith_MHz;
        this.Pname = Pname;
        this.scrambling = scrambling;
        this.PMT_pid = PMT_pid;
        this.PCR_pid = PCR_pid;
        this.video_pid = video_pid;
        this.audio_pid = audio_pid;
        this.len_video_pid = len_video_pid;
        this.len_audio_pid = len_audio_pid;
        this.pidlist = pidlist;
        this.len_pidlist = len_pidlist;
        this.ca_idlist = ca_idlist;
        this.ca_pidlist_len = ca_pidlist_len;
        this.lockState = lockState;
        this.playing = playing;
        this.favorite = favorite;
    }

    /**
     * Leaves references null, numbers 0 and flags false until the setters fill them.
     */
    public ProgramInfo() {
    }

    /**
     * @return the id
     */
    public Long getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * @return the program_number
     */
    public int getProgram_number() {
        return program_number;
    }

    /**
     * @param sProgram_number
     *            the sProgram_number to set
     */
    public void setProgram_number(int sProgram_number) {
        this.program_number = sProgram_number;
    }

    /**
     * @return the mode
     */
    public int getMode() {
        return mode;
    }

    /**
     * @param mode
     *            the mode to set
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * @return the freq_KHz
     */
    public int getFreq_KHz() {
        return freq_KHz;
    }

    /**
     * @param freq_KHz
     *            the freq_KHz to set
     */
    public void setFreq_KHz(int freq_KHz) {
        this.freq_KHz = freq_KHz;
    }

    /**
     * @return the bandwith_MHz
     */
    public int getBandwith_MHz() {
        return bandwith_MHz;
    }

    /**
     * @param bandwith_MHz
     *            the bandwith_MHz to set
     */
    public void setBandwith_MHz(int bandwith_MHz) {
        this.bandwith_MHz = bandwith_MHz;
    }

    /**
     * @return the pname
     */
    public String getPname() {
        return Pname;
    }

    /**
     * @param pname
     *            the pname to set
     */
    public void setPname(String pname) {
        this.Pname = pname;
    }

    /**
     * @return the scrambling
     */
    public int getScrambling() {
        return scrambling;
    }

    /**
     * @param scrambling
     *            the scrambling to set
     */
    public void setScrambling(int scrambling) {
        this.scrambling = scrambling;
    }

    /**
     * @return the pMT_pid
     */
    public int getPMT_pid() {
        return PMT_pid;
    }

    /**
     * @param pMT_pid
     *            the pMT_pid to set
     */
    public void setPMT_pid(int pMT_pid) {
        this.PMT_pid = pMT_pid;
    }

    /**
     * @return the pCR_pid
     */
    public int getPCR_pid() {
        return PCR_pid;
    }

    /**
     * @param pCR_pid
     *            the pCR_pid to set
     */
    public void setPCR_pid(int pCR_pid) {
        this.PCR_pid = pCR_pid;
    }

    /**
     * @return the video_pid
     */
    public String getVideo_pid() {
        return video_pid;
    }

    /**
     * @param video_pid
     *            the video_pid to set
     */
    public void setVideo_pid(String video_pid) {
        this.video_pid = video_pid;
    }

    /**
     * @return the audio_pid
     */
    public String getAudio_pid() {
        return audio_pid;
    }

    /**
     * @param audio_pid
     *            the audio_pid to set
     */
    public void setAudio_pid(String audio_pid) {
        this.audio_pid = audio_pid;
    }

    /**
     * @return the len_video_pid
     */
    public int getLen_video_pid() {
        return len_video_pid;
    }

    /**
     * @param len_video_pid
     *            the len_video_pid to set
     */
    public void setLen_video_pid(int len_video_pid) {
        this.len_video_pid = len_video_pid;
    }

    /**
     * @return the len_audio_pid
     */
    public int getLen_audio_pid() {
        return len_audio_pid;
    }

    /**
     * @param len_audio_pid
     *            the len_audio_pid to set
     */
    public void setLen_audio_pid(int len_audio_pid) {
        this.len_audio_pid = len_audio_pid;
    }

    /**
     * @return the pidlist
     */
    public String getPidlist() {
        return pidlist;
    }

    /**
     * @param pidlist
     *            the pidlist to set
     */
    public void setPidlist(String pidlist) {
        this.pidlist = pidlist;
    }

    /**
     * @return the len_pidlist
     */
    public int getLen_pidlist() {
        return len_pidlist;
    }

    /**
     * @param len_pidlist
     *            the len_pidlist to set
     */
    public void setLen_pidlist(int len_pidlist) {
        this.len_pidlist = len_pidlist;
    }

    /**
     * @return the ca_idlist
     */
    public String getCa_idlist() {
        return ca_idlist;
    }

    /**
     * @param ca_idlist
     *            the ca_idlist to set
     */
    public void setCa_idlist(String ca_idlist) {
        this.ca_idlist = ca_idlist;
    }

    /**
     * @return the ca_pidlist_len
     */
    public int getCa_pidlist_len() {
        return ca_pidlist_len;
    }

    /**
     * @param ca_pidlist_len
     *            the ca_pidlist_len to set
     */
    public void setCa_pidlist_len(int ca_pidlist_len) {
        this.ca_pidlist_len = ca_pidlist_len;
    }

    public boolean getLockState() {
        return lockState;
    }

    public void setLockState(boolean lockState) {
        this.lockState = lockState;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return program_number == ((ProgramInfo) o).program_number;
    }

    @Override
    public int hashCode() {
        // Only program_number feeds the hash. Calling setProgram_number while the object is a
        // HashMap key or HashSet element leaves it in the wrong bucket.
        return Objects.hash(program_number);
    }

    @Override
    public String toString() {
        return "ProgramInfo{" +
                "id=" + id +
                ", program_number=" + program_number +
                ", mode=" + mode +
                ", freq_KHz=" + freq_KHz +
                ", bandwith_MHz=" + bandwith_MHz +
                ", Pname='" + Pname + '\'' +
                ", scrambling=" + scrambling +
                ", PMT_pid=" + PMT_pid +
                ", PCR_pid=" + PCR_pid +
                ", video_pid='" + video_pid + '\'' +
                ", audio_pid='" + audio_pid + '\'' +
                ", len_video_pid=" + len_video_pid +
                ", len_audio_pid=" + len_audio_pid +
                ", pidlist='" + pidlist + '\'' +
                ", len_pidlist=" + len_pidlist +
                ", ca_idlist='" + ca_idlist + '\'' +
                ", ca_pidlist_len=" + ca_pidlist_len +
                ", lockState=" + lockState +
                ", playing=" + playing +
                '}';
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
