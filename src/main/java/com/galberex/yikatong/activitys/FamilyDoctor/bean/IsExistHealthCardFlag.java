/*
 * Keeps one process-wide HealthCardBean that any caller reaches through getInstance.
 */
package com.galberex.yikatong.activitys.FamilyDoctor.bean;

/**
 * 判断是否存在健康卡flag
 */
public class IsExistHealthCardFlag {
    /**
     * Starts null, so getIsExistFlag returns null until some caller sets a card.
     */
    private HealthCardBean IsExistFlag;

    public HealthCardBean getIsExistFlag(){
        return IsExistFlag;
    }

    public void setIsExistFlag(HealthCardBean IsExistFlag){
        this.IsExistFlag = IsExistFlag;
    }

    //在访问IsExistHealthCardFlag时候创建单例
    private static class IsExistHealthCardFlagHolder{
        /**
         * The JVM initializes this holder only once, so every getInstance caller gets the same
         * object and shares its stored card.
         */
        private static IsExistHealthCardFlag instance = new IsExistHealthCardFlag();
    }

    public static IsExistHealthCardFlag getInstance(){
        return IsExistHealthCardFlagHolder.instance;
    }
}
