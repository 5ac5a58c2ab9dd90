package com.scrb.baselib.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.scrb.baselib.entity.CountryFlag;

import java.util.List;
import java.util.Locale;

public class MyUtil {
    /** The app's versionName. */
    public static String getVersionName(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The flag url of the country named so, "" if none. */
    public static String getFlagByName(String country, List<CountryFlag> flags) {
        for (CountryFlag f : flags) {
            // country must be non-null, while entries with a null name simply never match.
            if (country.equals(f.name)) return f.flag;
        }
        return "";
    }

    /** An http or https url. */
    public static boolean checkUrl(String url) {
        // matches needs the whole string, so there are no spaces anywhere and the scheme may be
        // any case.
        return url.matches("(?i)https?://\\S+");
    }

    /** "btc_usdt" gives "BTC". */
    public static String getMarketName(String m) {
        // Without an underscore, the whole symbol comes back upper-cased.
        return m.split("_")[0].toUpperCase(Locale.ROOT);
    }

    /** "btc_usdt" gives "/USDT". */
    public static String getMarketType(String m) {
        // Without an underscore, indexOf gives -1 and the whole symbol follows the slash, so "btc"
        // gives "/BTC".
        return "/" + m.substring(m.indexOf('_') + 1).toUpperCase(Locale.ROOT);
    }

    /** A change in percent: 2.5 gives "+2.50%", 0 "0.00%". */
    public static String getMarketChange(double bigC) {
        // Negatives keep their own minus, so -1.234 gives "-1.23%".
        return String.format(Locale.ROOT, "%s%.2f%%", bigC > 0 ? "+" : "", bigC);
    }
}
