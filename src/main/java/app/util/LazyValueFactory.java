/*
 * Supplies the values behind the app's SynchronizedLazy wrappers. Each public constant is an
 * instance with its own kind, and invoke switches on that kind to build a new value on every call.
 * Kinds 1 and 6 share buildAppMap, which switches on kind again to choose between two package-name
 * maps. Kinds 4 and 7 read AppGlobals.appContext and fail while it is null; kind 7 also uses
 * AppGlobals.walletConfig to make a bitmap.
 */
package app.util;

import com.w.appusage.R;

import app.usage.chart.BlockManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import compat.ColorCompat;

import checks.Checks;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import functions.ChoiceCallback;

import S4.LambdaBase;

import maps.MapHelper;

import app.result.UnitValue;

// Creates the lazily built shared values; kind selects which one.
public final class LazyValueFactory extends LambdaBase implements ChoiceCallback {
    public static final LazyValueFactory mainHandler = new LazyValueFactory(0);
    public static final LazyValueFactory musicAppsMap = new LazyValueFactory(1);
    public static final LazyValueFactory paletteColors = new LazyValueFactory(2);
    public static final LazyValueFactory sizeCache = new LazyValueFactory(3);
    public static final LazyValueFactory iconDrawable = new LazyValueFactory(4);
    public static final LazyValueFactory concurrentMap = new LazyValueFactory(5);
    public static final LazyValueFactory videoAppsMap = new LazyValueFactory(6);
    public static final LazyValueFactory iconBitmap = new LazyValueFactory(7);
    public static final LazyValueFactory randomGenerator = new LazyValueFactory(8);
    public static final LazyValueFactory placeholder = new LazyValueFactory(9);
    /**
     * Fixed per instance; the constants use 0 to 9, and any value not listed falls to the default
     * branches.
     */
    public final int kind;

    public LazyValueFactory(int kind) {
        this.kind = kind;
    }

    // Kind 1 maps package names to 0; any other kind maps the short-video apps to their color.
    public final HashMap buildAppMap() {
        // Only kind 1 gets the first map; every other kind, not just 6, gets the second.
        switch (kind) {
            case 1:
                {
                    // Every key is a package name mapped to the same Integer 0, so only a key's
                    // presence carries information.
                    HashMap map = new HashMap<>();
                    Integer integer = 0;
                    map.put("com.tencent.qqmusic", integer);
                    map.put("com.tencent.qqmusiclite", integer);
                    map.put("com.tencent.qqmusicpad", integer);
                    map.put("com.tencent.karaoke", integer);
                    map.put("com.tencent.radio", integer);
                    map.put("com.netease.cloudmusic", integer);
                    map.put("com.netease.cloudmusic.lite", integer);
                    map.put("remix.myplayer", integer);
                    map.put("com.kugou.viper", integer);
                    map.put("com.kugou.android", integer);
                    map.put("com.kugou.android.lite", integer);
                    map.put("com.kugou.android.elder", integer);
                    map.put("com.ximalaya.ting.android", integer);
                    map.put("com.maxmpz.audioplayer", integer);
                    map.put("com.hiby.music", integer);
                    map.put("fm.xiami.main", integer);
                    map.put("fm.qingting.qtradio", integer);
                    map.put("com.yibasan.lizhifm", integer);
                    map.put("com.shoujiduoduo.dj", integer);
                    map.put("bubei.tingshu", integer);
                    map.put("cn.kuwo.player", integer);
                    map.put("cn.kuwo.tingshu", integer);
                    map.put("com.android.mediacenter", integer);
                    map.put("com.douban.radio", integer);
                    map.put("cmccwm.mobilemusic", integer);
                    map.put("com.tencent.blackkey", integer);
                    map.put("com.spotify.musix", integer);
                    map.put("com.spotify.music", integer);
                    map.put("com.apple.android.music", integer);
                    map.put("com.salt.music", integer);
                    map.put("com.luna.music", integer);
                    map.put("com.google.android.apps.youtube.music", integer);
                    map.put("com.douban.fm", integer);
                    map.put("com.baidu.BaiduMusic", integer);
                    map.put("com.ximalaya.ting.android.lite", integer);
                    map.put("com.xs.fm", integer);
                    map.put("com.hpbr.byzc", integer);
                    map.put("app.podcast.cosmos", integer);
                    map.put("com.miui.player", integer);
                    map.put("com.android.bbkmusic", integer);
                    map.put("com.oppo.music", integer);
                    map.put("com.sec.android.app.music", integer);
                    map.put("com.meizu.media.music", integer);
                    map.put("com.soundcloud.android", integer);
                    map.put("com.deezer.android.app", integer);
                    map.put("com.aspiro.tidal", integer);
                    map.put("com.pollykann", integer);
                    map.put("com.tinglee", integer);
                    map.put("com.tencent.mobileqq", integer);
                    map.put("com.tencent.mm", integer);
                    map.put("com.tencent.tim", integer);
                    map.put("com.yiyou.ga", integer);
                    map.put("com.tencent.wemeet.app", integer);
                    map.put("com.baidu.netdisk", integer);
                    map.put("com.qq.qcloud", integer);
                    map.put("com.xunlei.downloadprovider", integer);
                    map.put("com.alicloud.databox", integer);
                    map.put("nutstore.android", integer);
                    map.put("com.a10miaomiao.bilimiao", integer);
                    map.put("tv.danmaku.bili", integer);
                    return map;
                }
            default:
                {
                    // Both putTwo calls pass the same colour, parsed once from a hex string,
                    // together with two package names each.
                    HashMap map = new HashMap<>();
                    int parseColor = Color.parseColor("#060716");
                    MapHelper.putTwo(parseColor, map, "com.ss.android.ugc.aweme", parseColor, "com.ss.android.ugc.aweme.lite");
                    MapHelper.putTwo(parseColor, map, "com.ss.android.ugc.live", parseColor, "com.zhiliaoapp.musically");
                    return map;
                }
        }
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // A Handler bound to the main looper, so anything posted to it runs on the main
                // thread whichever thread builds it.
                return new Handler(Looper.getMainLooper());
            case 1:
                return buildAppMap();
            case 2:
                // A new array of seven colours, always in this order, is built on each call.
                return new int[]{Color.parseColor("#037ef3"), Color.parseColor("#f85a40"), Color.parseColor("#00c16e"),
                        Color.parseColor("#e4002b"), Color.parseColor("#0cb9c1"), Color.parseColor("#f48924"),
                        Color.parseColor("#ffc845")};
            case 3:
                // The capacity of 50 counts entries, because SoftReferenceCache.sizeOf returns 1
                // for every entry.
                return new SoftReferenceCache(50);
            case 4:
                {
                    // If the context is unset, Checks.throwUninitialized is called, and the throw
                    // null after it keeps the branch from going on.
                    Context context = AppGlobals.appContext;
                    if (context == null) {
                        Checks.throwUninitialized("context");
                        throw null;
                    }
                    Object color = ColorCompat.lock;
                    Drawable drawable = context.getDrawable(R.mipmap.ic_launcher_round);
                    Checks.checkNotNull(drawable);
                    return drawable;
                }
            case 5:
                return new ConcurrentHashMap<>();
            case 6:
                return buildAppMap();
            case 7:
                {
                    BlockManager blockManager = AppGlobals.walletConfig;
                    Context context = AppGlobals.appContext;
                    if (context == null) {
                        Checks.throwUninitialized("context");
                        throw null;
                    }
                    Object color = ColorCompat.lock;
                    Drawable drawable = context.getDrawable(R.mipmap.ic_launcher);
                    Checks.checkNotNull(drawable);
                    // BlockManager.toBitmap draws the launcher drawable using the shared
                    // walletConfig instance; a null result fails the check below.
                    Bitmap bitmap = BlockManager.toBitmap(blockManager, drawable);
                    Checks.checkNotNull(bitmap);
                    return bitmap;
                }
            case 8:
                return new Random();
            default:
                // Kind 9 (placeholder) and any other value return the UnitValue singleton.
                return UnitValue.INSTANCE;
        }
    }
}
