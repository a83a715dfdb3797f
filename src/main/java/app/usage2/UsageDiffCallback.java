/*
 * Compares two item lists for a recycler diff, with type choosing the item class: 0 launcher, 1
 * notification, 2 unlock, 3 app info, any other value main usage items. Identity comes from
 * package name, or app name for type 2. Content equality is computed only for the main usage type;
 * types 0 to 3 report every matched item as changed, so it is rebound. The size methods count a
 * null list as empty.
 */
package app.usage2;

import app.ui.list.MainUseInfoData;
import app.usage.chart.AppInfoData;
import app.usage.chart.AppLauncherInfoData;
import app.usage.chart.NotifyAppInfo;
import app.usage.chart.UnlockAppInfo;
import recycler.DiffCallback;
import intrinsics.KotlinIntrinsics;

import java.util.ArrayList;
import java.util.List;

public final class UsageDiffCallback extends DiffCallback {

    public final int type;
    public final List oldItems;
    public final List newItems;

    public UsageDiffCallback(ArrayList oldItems, ArrayList newItems, int type) {
        this.type = type;
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        int type = this.type;
        switch (type) {
            case 0:
                // Returning false makes every item whose identity matched count as changed, so
                // types 0 to 3 always rebind matched rows.
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            default:
                boolean same = true;
                MainUseInfoData oldInfo = (MainUseInfoData) this.oldItems.get(oldItemPosition);
                MainUseInfoData newInfo = (MainUseInfoData) this.newItems.get(newItemPosition);
                // Position is part of the comparison, so a row that moved from 2 to 3 with equal
                // counts and times still counts as changed.
                if (oldInfo.count != newInfo.count || oldInfo.time != newInfo.time || oldInfo.foreGroundServiceCount != newInfo.foreGroundServiceCount || oldInfo.foreGroundServiceTime != newInfo.foreGroundServiceTime || oldItemPosition != newItemPosition) {
                    same = false;
                }
                return same;
        }
    }

    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        int type = this.type;
        List oldItem = this.oldItems;
        List newItem = this.newItems;
        switch (type) {
            case 0:
                // equals is called on the old item's package name, so types 0, 1 and the default
                // need it non-null; type 2 does the same with app names.
                return ((AppLauncherInfoData) ((ArrayList) oldItem).get(oldItemPosition)).packageName.equals(((AppLauncherInfoData) ((ArrayList) newItem).get(newItemPosition)).packageName);
            case 1:
                return ((NotifyAppInfo) ((ArrayList) oldItem).get(oldItemPosition)).packageName.equals(((NotifyAppInfo) ((ArrayList) newItem).get(newItemPosition)).packageName);
            case 2:
                return ((UnlockAppInfo) ((ArrayList) oldItem).get(oldItemPosition)).appName.equals(((UnlockAppInfo) ((ArrayList) newItem).get(newItemPosition)).appName);
            case 3: {
                ArrayList oldList = (ArrayList) oldItem;
                String newPackage = null;
                AppInfoData oldInfo;
                String oldPackage;
                // Type 3 tolerates null lists and null entries; areEqual treats two missing
                // package names as the same item.
                if (oldList != null && (oldInfo = (AppInfoData) oldList.get(oldItemPosition)) != null) {
                    oldPackage = oldInfo.packageName;
                } else {
                    oldPackage = null;
                }
                ArrayList newList = (ArrayList) newItem;
                if (newList != null) {
                    AppInfoData newInfo = (AppInfoData) newList.get(newItemPosition);
                    if (newInfo != null) {
                        newPackage = newInfo.packageName;
                    }
                }
                return KotlinIntrinsics.areEqual(oldPackage, newPackage);
            }
            default:
                return ((MainUseInfoData) oldItem.get(oldItemPosition)).packageName.equals(((MainUseInfoData) newItem.get(newItemPosition)).packageName);
        }
    }

    /**
     * A null list gives 0; every branch returns the plain size, so type changes only the cast.
     */
    public final int getNewSize() {
        List items = this.newItems;
        switch (this.type) {
            case 0: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            case 1: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            case 2: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            case 3: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            default:
                return items != null ? items.size() : 0;
        }
    }

    /**
     * Counts the old list exactly as getNewSize counts the new one.
     */
    public final int getOldSize() {
        List items = this.oldItems;
        switch (this.type) {
            case 0: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            case 1: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            case 2: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            case 3: {
                ArrayList list = (ArrayList) items;
                return list != null ? list.size() : 0;
            }
            default:
                return items != null ? items.size() : 0;
        }
    }
}
