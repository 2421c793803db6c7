/*
 * Holds the Android identifier of the single raw resource, named beep.
 */
package com.drarevex.easybrowser.por;

public final class R$raw {
    public static final int beep = 2131492864;
}
