/*
 * Every value lives in one private preferences file. Writes go through apply(), which updates
 * memory at once and saves in the background, so a read right after a write already sees the new
 * value. Stored users are JSON strings, so only what Gson can serialize from a User survives a
 * save.
 */
package com.scrb.baselib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scrb.baselib.entity.User;

import java.util.List;

/** Settings, the current user and the saved accounts (as Gson JSON) in SharedPreferences. */
public class SpUtils {
    private static final Gson GSON = new Gson();

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences("baselib", Context.MODE_PRIVATE);
    }

    public static boolean getFirst(Context ctx) {
        // Defaults to true, so a fresh install counts as a first launch until saveIsFirst(false)
        // is called.
        return sp(ctx).getBoolean("first", true);
    }

    public static void saveIsFirst(boolean first, Context ctx) {
        sp(ctx).edit().putBoolean("first", first).apply();
    }

    public static String getURL(Context ctx) {
        // Returns an empty string when nothing has been saved.
        return sp(ctx).getString("url", "");
    }

    public static void saveURL(Context ctx, String url) {
        sp(ctx).edit().putString("url", url).apply();
    }

    /** The saved user, or an empty one (id 0). */
    public static User getUserInfo(Context ctx) {
        String json = sp(ctx).getString("user", null);
        return json == null ? new User() : GSON.fromJson(json, User.class);
    }

    /** null removes the user. */
    public static void saveUserInfo(Context ctx, User user) {
        // Putting null removes the key, so getUserInfo then falls back to a fresh User.
        sp(ctx).edit().putString("user", user == null ? null : GSON.toJson(user)).apply();
    }

    public static void saveLoginState(boolean login, Context ctx) {
        sp(ctx).edit().putBoolean("login", login).apply();
    }

    public static boolean getLoginState(Context ctx) {
        return sp(ctx).getBoolean("login", false);
    }

    /** Adds the user to the saved accounts, replacing the one with the same id. */
    public static void saveAccount(Context ctx, User user) {
        List<User> list = getAccounts(ctx);
        int i = 0;
        while (i < list.size() && list.get(i).id != user.id) i++;
        if (i < list.size()) list.set(i, user);
        else list.add(user);
        sp(ctx).edit().putString("accounts", GSON.toJson(list)).apply();
    }

    public static List<User> getAccounts(Context ctx) {
        // The default "[]" parses to an empty, mutable list that saveAccount can add to.
        return GSON.fromJson(sp(ctx).getString("accounts", "[]"), new TypeToken<List<User>>() {}.getType());
    }
}
