/*
 * Holds one ringtone row: its path, name, optional id, and two "1"/"0" strings, ringcat for play
 * state and ringfav for favourite; only ringcat, ringfav and istrue have setters.
 */
package com.daldenex;

public class Pojo {
    String ringpath,ringcat,id;
    String ringfav,ringnm;
    boolean istrue=false;

    public void setRingcat(String ringcat) {
        this.ringcat = ringcat;
    }

    public void setRingfav(String ringfav) {
        this.ringfav = ringfav;
    }

    public Pojo(String ringpath, String ringcat, String ringfav,String ringnm) {
        this.ringpath = ringpath;
        this.ringcat = ringcat;
        this.ringfav = ringfav;
        this.ringnm = ringnm;
    }
    /**
     * Same as the four-argument form but also sets id, which that form leaves null.
     */
    public Pojo(String ringpath, String ringcat, String ringfav,String ringnm,String id) {
        this.ringpath = ringpath;
        this.ringcat = ringcat;
        this.ringfav = ringfav;
        this.ringnm = ringnm;
        this.id = id;
    }

    public boolean isIstrue() {
        return istrue;
    }

    public void setIstrue(boolean istrue) {
        this.istrue = istrue;
    }

    public String getRingpath() {
        return ringpath;
    }

    public String getRingcat() {
        return ringcat;
    }

    public String getRingfav() {
        return ringfav;
    }

    public String getRingnm() {
        return ringnm;
    }


}
