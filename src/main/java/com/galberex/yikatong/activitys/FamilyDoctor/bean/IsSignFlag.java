/*
 * Keeps one process-wide boolean that any caller reaches through getInstance.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

/**
 * 是否进行过签约
 */

public class IsSignFlag {
    private boolean isSignFlag = false;

    public boolean isSignFlag(){
        return isSignFlag;
    }

    public void setSignFlag(boolean isSignFlag){
        this.isSignFlag = isSignFlag;
    }

    private static class IsSignFlagHolder{
        /**
         * Holder initialization runs once, so every caller shares this object and sees values set
         * by others.
         */
        private static IsSignFlag instance=new IsSignFlag();
    }

    public static IsSignFlag getInstance(){
        return IsSignFlagHolder.instance;
    }
}
