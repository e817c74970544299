/*
 * Checks GeneralFunction's salted MD5 hex digest, its seconds-to-clock formatting, and that its
 * version getters agree with the installed package info.
 */
package com.landenia.bwi.mp3sholawat.fungsi;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GeneralFunctionTest
{
    private final GeneralFunction fungsi = new GeneralFunction();

    @Test
    public void md5HashesBetweenPrefixAndSuffix()
    {
        // MD5 of "*$&@#abc^_^"
        assertEquals("38be8c208734c499f95da3f77ff862ab", fungsi.md5("abc"));
        // A byte below 0x10 keeps its leading zero: MD5 of "*$&@#sholawat^_^"
        assertEquals("0c5c12f47d7e289c65228f630cf88d3e", fungsi.md5("sholawat"));
    }

    @Test
    public void convertTime()
    {
        // 125 s is 2 min 5 s, shown as mm:ss; 3725 s is 1 h 2 min 5 s and 36059 s is 10 h 0 min 59
        // s, both with an hours field.
        assertEquals("02:05", fungsi.convertTime(125));
        assertEquals("01:02:05", fungsi.convertTime(3725));
        assertEquals("10:00:59", fungsi.convertTime(36059));
    }

    @Test
    public void appVersionMatchesManifest() throws Exception
    {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // Compared with PackageManager's data rather than fixed numbers, so the test still passes
        // after the version changes.
        assertEquals(info.versionCode, fungsi.getAppVersionKode());
        assertEquals(info.versionName, fungsi.getAppVersionName());
    }
}
