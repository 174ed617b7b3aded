/*
 * Decides when to show the rating dialog from a use count and flags stored as strings in the
 * "rate" preferences. Each checkAndShow call increments and saves the count. Past the threshold it
 * builds a Like dialog while "liked" is not true, or a Rate dialog once liked, while "rated" is
 * not true and the count is above the threshold plus 3. One static dialog is kept and shown again
 * on later calls until clearDialog drops it. The button handlers call markLiked, openMarketRate,
 * markRemindLater or resetUseCount, which update the stored flags and count.
 */
package com.miribex.squaremaker.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.cyvirix.lib.app.AppUtils;
import org.cyvirix.lib.market.MarketConfig;

public final class RateHelper {

    /**
     * With 5, a dialog is first considered on the sixth call, when the count reaches 6.
     */
    private static int showThreshold = 5;

    private static RateDialog rateDialog;

    /**
     * Cancels and forgets the dialog, so the next qualifying check builds a new one from the
     * stored flags.
     */
    public static void clearDialog() {
        if (rateDialog != null) {
            rateDialog.cancel();
        }
        rateDialog = null;
    }

    public static boolean checkAndShow(Context context) {
        boolean isShow = false;


        String usecount = PreferenceUtils.get(context, "rate", "keyusecount");
        if (usecount == null) {
            usecount = "0";
        }
        int count = 0;
        try {
            // A stored value that does not parse as a number throws here and leaves the count at
            // 0.
            count = Integer.valueOf(usecount);
        } catch (Exception e) {
            // an unparsable count counts as zero
        }

        count++;

        // The new count is saved before the decision, so every call counts even when a dialog is
        // shown.
        PreferenceUtils.put(context, "rate", "keyusecount", String.valueOf(count));

        if (count > showThreshold) {

            // An existing dialog that has not been cleared is shown again as it is, without
            // reading the flags again.
            if (rateDialog == null) {
                //first stage: like  or not
                String liked = PreferenceUtils.get(context, "rate", "liked");
                if (liked == null) {
                    liked = "false";
                    PreferenceUtils.put(context, "rate", "liked", "false");
                }

                if (!Boolean.valueOf(liked)) {
                    rateDialog = new RateDialog(context, RateType.Like);
                    // Marked as second stage, a right tap on this Like dialog records the like and
                    // closes it instead of switching it to Rate.
                    rateDialog.markSecondStage();
                } else {
                    //second stage: rate or not
                    String rated = PreferenceUtils.get(context, "rate", "rated");
                    if (rated == null) {
                        rated = "false";
                        PreferenceUtils.put(context, "rate", "rated", "false");
                    }
                    if (!Boolean.valueOf(rated)) {
                        // Worked example: once liked, counts 6 to 8 show nothing; the Rate dialog
                        // first appears when the count reaches 9.
                        if (count > showThreshold + 3) {
                            rateDialog = new RateDialog(context, RateType.Rate);
                            rateDialog.markSecondStage();
                        }
                    } else {
                        rateDialog = null;
                    }
                }
            }


            if (rateDialog != null) {
                rateDialog.show();
                isShow = true;
            }
        }

        return isShow;
    }

    public static void markLiked(Context context) {
        PreferenceUtils.put(context, "rate", "liked", "true");
    }

    /**
     * "rated" is stored as true before the launch is attempted, so the Rate prompt does not come
     * back even if no store opens.
     */
    public static void openMarketRate(Context context) {

        PreferenceUtils.put(context, "rate", "rated", "true");

        String market_package = MarketConfig.marketPackage;

        String pkgName = context.getPackageName();
        try {

            // When the configured market app is installed, the intent is pinned to its package;
            // otherwise any handler for the market URI may take it.
            if (AppUtils.isPackageInstalled(context, market_package)) {
                //goto rate
                Uri uri = Uri.parse("market://details?id=" + pkgName);

                Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);

                goToMarket.setPackage(market_package);

                context.startActivity(goToMarket);
            } else {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + pkgName))
                );
            }
        } catch (Exception e) {
            // Any failure falls back to the Play Store intent from AppUtils; a failure of that
            // launch too is ignored.
            try {
                context.startActivity(AppUtils.getPlayStoreIntent(pkgName));
            } catch (Exception e1) {

            } catch (Throwable e1) {

            }
        } catch (Throwable e) {
            try {
                context.startActivity(AppUtils.getPlayStoreIntent(pkgName));
            } catch (Exception e1) {

            } catch (Throwable e1) {

            }
        }

        // The dialog is closed whatever the launch outcome.
        clearDialog();
    }

    public static void markRemindLater(Context context) {
        PreferenceUtils.put(context, "rate", "latered", "true");

        // Worked example: with the count set to 3, the Rate dialog needs a count above 8, so it
        // returns on the sixth later call, when the count reaches 9.
        PreferenceUtils.put(context, "rate", "keyusecount", String.valueOf(3));

        clearDialog();
    }

    public static void resetUseCount(Context context) {
        // From 0, the next dialog is considered on the sixth later call.
        PreferenceUtils.put(context, "rate", "keyusecount", String.valueOf(0));
    }
}
