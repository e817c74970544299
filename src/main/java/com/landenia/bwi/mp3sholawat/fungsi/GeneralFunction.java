/*
 * Helpers with no shared state: salted MD5 hex hashing, formatting a second count as a clock time,
 * and fixed app version values.
 */
package com.landenia.bwi.mp3sholawat.fungsi;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class GeneralFunction
{
    public String md5(String s)
    {
        String s_md5 = "";
        // The input is wrapped in a fixed prefix and suffix before hashing, so the output differs
        // from a plain MD5 of s. If MD5 is unavailable, an empty string is returned.
        s = "*$&@#" + s + "^_^";
        try
        {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i=0; i<messageDigest.length; i++)
            {
                // Masking with 0xFF turns each signed byte into 0 to 255, so every byte becomes
                // exactly two lowercase hex digits and the result is 32 characters long.
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));
            }
            s_md5 = hexString.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return s_md5;
    }

    public String convertTime(int seconds)
    {
        // Hours appear only when nonzero, while minutes and seconds are always padded to two
        // digits: 3725 gives "01:02:05" and 125 gives "02:05".
        String time = "";
        int t = seconds / 3600;
        if(t >= 10) time += t;
        else if(t > 0) time += "0" + t;
        if(!time.equals("")) time += ":";
        t = (seconds % 3600) / 60;
        if(t >= 10) time += t;
        else time += "0" + t;
        time += ":";
        t = (seconds % 3600) % 60;
        if(t >= 10) time += t;
        else time += "0" + t;

        return time;
    }

    public int getAppVersionKode()
    {
        return 10;
    }

    public String getAppVersionName() { return "4.0"; }
}
