/*
 * Holds numeric result codes as public, non-final static int fields. Most are assigned in the
 * static block at the end and three by their own initialisers. The singleton INSTANCE has a getter
 * and a setter for every field, but these read and write the same static storage, so ErrorCode.X
 * and INSTANCE.getX() always agree. Because the fields are mutable, a setter call or a direct
 * assignment anywhere changes the value seen by every later comparison in the process.
 */
package com.sysalor.aiservice.api;

import org.jetbrains.annotations.NotNull;

public final class ErrorCode {
    /**
     * The static block never assigns this field, so it holds the int default 0 until setSUCCESS or
     * a direct write changes it.
     */
    public static int SUCCESS;
    /**
     * INSTANCE is created first in the static block. Its accessors touch only static fields, so
     * calling them has the same effect as using the fields directly.
     */
    @NotNull
    public static final ErrorCode INSTANCE;

    public final int getSUCCESS() {
        return SUCCESS;
    }

    /**
     * This writes the shared static field, so every caller sees the new value, including code that
     * compares against ErrorCode.SUCCESS directly. No range or duplicate check is made.
     */
    public final void setSUCCESS(int value) {
        SUCCESS = value;
    }

    /**
     * These fields are declared without initialisers, and each gets its value in the static block,
     * which runs when the class is first initialised. Any read, direct or through INSTANCE,
     * therefore sees the assigned number.
     */
    public static int STATE_UPLOAD;
    public static int STATE_PROCESS;
    public static int STATE_DOWNLOAD;
    public static int ARG_ERROR;
    public static int LOSE_ARG;
    public static int QPS_EXCESS;
    public static int IMG_ERROR;
    public static int IMG_BASE64_ERROR;
    public static int NO_AUTH;
    public static int NOT_FONT_INTERFACE;
    public static int SERVER_IN_ERROR;
    public static int OTHER_ERROR;
    public static int WAIT;
    public static int TIME_OUT;
    public static int SENSITIVE;
    public static int INVALID;
    public static int SENSITIVE_RESPONSE;
    public static int SENSITIVE_FAILURE;
    public static int CHAT_TOO_LONG;
    public static int RISK_IMAGE;
    public static int APP_VERSION_LIMIT;
    public static int INSUFFICIENT_POINTS;
    public static int POINTS_SYSTEM_NOT_EXIST;
    public static int POINTS_USER_NOT_EXIST;
    public static int POINTS_SYSTEM_CONFIG_ERROR;
    public static int POINTS_USE_DAILY_LIMIT;
    public static int HTTP_ERROR;
    public static int PIC_DOWNLOAD_ERROR;

    /**
     * Like every accessor here, this reads the static field at call time, so it returns 1001
     * unless a setter has changed it.
     */
    public final int getSTATE_UPLOAD() {
        return STATE_UPLOAD;
    }

    public final void setSTATE_UPLOAD(int value) {
        STATE_UPLOAD = value;
    }

    public final int getSTATE_PROCESS() {
        return STATE_PROCESS;
    }

    public final void setSTATE_PROCESS(int value) {
        STATE_PROCESS = value;
    }

    public final int getSTATE_DOWNLOAD() {
        return STATE_DOWNLOAD;
    }

    public final void setSTATE_DOWNLOAD(int value) {
        STATE_DOWNLOAD = value;
    }

    public final int getARG_ERROR() {
        return ARG_ERROR;
    }

    public final void setARG_ERROR(int value) {
        ARG_ERROR = value;
    }

    public final int getLOSE_ARG() {
        return LOSE_ARG;
    }

    public final void setLOSE_ARG(int value) {
        LOSE_ARG = value;
    }

    public final int getQPS_EXCESS() {
        return QPS_EXCESS;
    }

    public final void setQPS_EXCESS(int value) {
        QPS_EXCESS = value;
    }

    public final int getIMG_ERROR() {
        return IMG_ERROR;
    }

    public final void setIMG_ERROR(int value) {
        IMG_ERROR = value;
    }

    public final int getIMG_BASE64_ERROR() {
        return IMG_BASE64_ERROR;
    }

    public final void setIMG_BASE64_ERROR(int value) {
        IMG_BASE64_ERROR = value;
    }

    public final int getNO_AUTH() {
        return NO_AUTH;
    }

    public final void setNO_AUTH(int value) {
        NO_AUTH = value;
    }

    public final int getNOT_FONT_INTERFACE() {
        return NOT_FONT_INTERFACE;
    }

    public final void setNOT_FONT_INTERFACE(int value) {
        NOT_FONT_INTERFACE = value;
    }

    public final int getSERVER_IN_ERROR() {
        return SERVER_IN_ERROR;
    }

    public final void setSERVER_IN_ERROR(int value) {
        SERVER_IN_ERROR = value;
    }

    public final int getOTHER_ERROR() {
        return OTHER_ERROR;
    }

    public final void setOTHER_ERROR(int value) {
        OTHER_ERROR = value;
    }

    public final int getHTTP_ERROR() {
        return HTTP_ERROR;
    }

    public final void setHTTP_ERROR(int value) {
        HTTP_ERROR = value;
    }

    public final int getPIC_DOWNLOAD_ERROR() {
        return PIC_DOWNLOAD_ERROR;
    }

    public final void setPIC_DOWNLOAD_ERROR(int value) {
        PIC_DOWNLOAD_ERROR = value;
    }

    public final int getWAIT() {
        return WAIT;
    }

    public final void setWAIT(int value) {
        WAIT = value;
    }

    public final int getTIME_OUT() {
        return TIME_OUT;
    }

    public final void setTIME_OUT(int value) {
        TIME_OUT = value;
    }

    public final int getSENSITIVE() {
        return SENSITIVE;
    }

    public final void setSENSITIVE(int value) {
        SENSITIVE = value;
    }

    public final int getINVALID() {
        return INVALID;
    }

    public final void setINVALID(int value) {
        INVALID = value;
    }

    public final int getSENSITIVE_RESPONSE() {
        return SENSITIVE_RESPONSE;
    }

    public final void setSENSITIVE_RESPONSE(int value) {
        SENSITIVE_RESPONSE = value;
    }

    public final int getSENSITIVE_FAILURE() {
        return SENSITIVE_FAILURE;
    }

    public final void setSENSITIVE_FAILURE(int value) {
        SENSITIVE_FAILURE = value;
    }

    public final int getCHAT_TOO_LONG() {
        return CHAT_TOO_LONG;
    }

    public final void setCHAT_TOO_LONG(int value) {
        CHAT_TOO_LONG = value;
    }

    /**
     * These three get their values from field initialisers instead of the static block. Java runs
     * static initialisers in textual order, so they are set before the block at the end runs, and
     * the block does not touch them.
     */
    public static int SENSITIVE_RESULT = 54101;
    public static int RISK_RESULT = 54102;
    public static int IMG_IN_SENSITIVE_INF = 71007;

    public final int getSENSITIVE_RESULT() {
        return SENSITIVE_RESULT;
    }

    public final void setSENSITIVE_RESULT(int value) {
        SENSITIVE_RESULT = value;
    }

    public final int getRISK_RESULT() {
        return RISK_RESULT;
    }

    public final void setRISK_RESULT(int value) {
        RISK_RESULT = value;
    }

    /**
     * RISK_IMAGE is 54103, which continues after SENSITIVE_RESULT 54101 and RISK_RESULT 54102, but
     * it is assigned in the static block.
     */
    public final int getRISK_IMAGE() {
        return RISK_IMAGE;
    }

    public final void setRISK_IMAGE(int value) {
        RISK_IMAGE = value;
    }

    public final int getIMG_IN_SENSITIVE_INF() {
        return IMG_IN_SENSITIVE_INF;
    }

    public final void setIMG_IN_SENSITIVE_INF(int value) {
        IMG_IN_SENSITIVE_INF = value;
    }

    public final int getAPP_VERSION_LIMIT() {
        return APP_VERSION_LIMIT;
    }

    public final void setAPP_VERSION_LIMIT(int value) {
        APP_VERSION_LIMIT = value;
    }

    public final int getINSUFFICIENT_POINTS() {
        return INSUFFICIENT_POINTS;
    }

    public final void setINSUFFICIENT_POINTS(int value) {
        INSUFFICIENT_POINTS = value;
    }

    public final int getPOINTS_SYSTEM_NOT_EXIST() {
        return POINTS_SYSTEM_NOT_EXIST;
    }

    public final void setPOINTS_SYSTEM_NOT_EXIST(int value) {
        POINTS_SYSTEM_NOT_EXIST = value;
    }

    public final int getPOINTS_USER_NOT_EXIST() {
        return POINTS_USER_NOT_EXIST;
    }

    public final void setPOINTS_USER_NOT_EXIST(int value) {
        POINTS_USER_NOT_EXIST = value;
    }

    public final int getPOINTS_SYSTEM_CONFIG_ERROR() {
        return POINTS_SYSTEM_CONFIG_ERROR;
    }

    public final void setPOINTS_SYSTEM_CONFIG_ERROR(int value) {
        POINTS_SYSTEM_CONFIG_ERROR = value;
    }

    public final int getPOINTS_USE_DAILY_LIMIT() {
        return POINTS_USE_DAILY_LIMIT;
    }

    public final void setPOINTS_USE_DAILY_LIMIT(int value) {
        POINTS_USE_DAILY_LIMIT = value;
    }

    /**
     * The constructor is private, so INSTANCE stays the only object. It reads no field, so
     * creating it before any code is assigned is harmless.
     */
    private ErrorCode() {
    }

    static {
        INSTANCE = new ErrorCode();
        // The upload, process and download states take the consecutive values 1001, 1002 and 1003.
        STATE_UPLOAD = 1001;
        STATE_PROCESS = 1002;
        STATE_DOWNLOAD = 1003;
        // ARG_ERROR is 8100, while LOSE_ARG through IMG_BASE64_ERROR run from 7100 to 7103.
        ARG_ERROR = 8100;
        LOSE_ARG = 7100;
        QPS_EXCESS = 7101;
        IMG_ERROR = 7102;
        IMG_BASE64_ERROR = 7103;
        // These three use the five-digit values 71004 to 71006, next to IMG_IN_SENSITIVE_INF at
        // 71007 and PIC_DOWNLOAD_ERROR at 71011.
        NO_AUTH = 71004;
        NOT_FONT_INTERFACE = 71005;
        SERVER_IN_ERROR = 71006;
        OTHER_ERROR = 5410;
        // WAIT, TIME_OUT, SENSITIVE_RESPONSE and CHAT_TOO_LONG take 409, 408, 428 and 429, while
        // SENSITIVE, INVALID and SENSITIVE_FAILURE take 300, 301 and 303.
        WAIT = 409;
        TIME_OUT = 408;
        SENSITIVE = 300;
        INVALID = 301;
        SENSITIVE_RESPONSE = 428;
        SENSITIVE_FAILURE = 303;
        CHAT_TOO_LONG = 429;
        RISK_IMAGE = 54103;
        // The app-version and points codes count down by one from 1407 to 1402, one per constant.
        APP_VERSION_LIMIT = 1407;
        INSUFFICIENT_POINTS = 1406;
        POINTS_SYSTEM_NOT_EXIST = 1405;
        POINTS_USER_NOT_EXIST = 1404;
        POINTS_SYSTEM_CONFIG_ERROR = 1403;
        POINTS_USE_DAILY_LIMIT = 1402;
        // As initialised, no two codes in the class share a value, and SUCCESS at 0 differs from
        // all of them, so a value maps back to exactly one constant unless a setter changes it.
        HTTP_ERROR = 10001;
        PIC_DOWNLOAD_ERROR = 71011;
    }
}
