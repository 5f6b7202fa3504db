package com.draviza.mediation.constants;

/** Stand-in for the mediation core's constants (the core can't be had here). */
public enum RequestState { Requested, Completed, Failed }
