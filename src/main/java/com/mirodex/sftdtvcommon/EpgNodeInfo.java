package com.mirodex.sftdtvcommon;

public class EpgNodeInfo
{
    //!lc,event contentcode
    public int Lcode;
    public String UTC;
    public String MJDStr;
    public int UTCBCD;
    public int event_id;
    //!start_time,MJD+UTC
    public String starttime;
    //!run_time,MJD+UTC
    public String stoptime;
    //service provider name
    public String eppname;

    /**
     * This method is called to determine which object is "equal to" this one.
     *
     * @param o
     */
    @Override
    public boolean equals(Object o) {
        // Equality depends only on event_id. Two nodes with the same event but different times,
        // codes or names count as one in sets and maps.
        if(this == o) {
            return true;
        }
        if(!(o instanceof EpgNodeInfo)) {
            return false;
        }
        EpgNodeInfo e = (EpgNodeInfo)o;
        if(this.event_id != e.event_id) {
            return false;
        }
        return true;
    }
    /**
     * Returns the hash value or this object
     */
    @Override
    public int hashCode() {
        // Matches equals, which also uses only event_id.
        return event_id;
    }
}
