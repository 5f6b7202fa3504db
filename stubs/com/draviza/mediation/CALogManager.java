package com.draviza.mediation;

/**
 * Stand-in for the DraviZa mediation core's logger (the core can't be had here): prints one line a call.
 */
public class CALogManager {

    public enum LogType { INFO }

    private static final CALogManager instance = new CALogManager();

    public static CALogManager Instance() {
        return instance;
    }

    public void Log(LogType type, String tag, String method, String message, String detail) {
        System.out.println(type + " " + tag + "." + method + ": " + message + " " + detail);
    }
}
