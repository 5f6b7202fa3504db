package com.draviza.mediation.inmobi;

public final class BuildConfig {
}
