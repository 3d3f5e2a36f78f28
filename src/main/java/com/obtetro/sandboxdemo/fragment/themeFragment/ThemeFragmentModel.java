/*
 * Fetches bonus theme data from the API and writes it into the database when its version has
 * changed. It then builds one group node per category, with that category's child pictures read
 * back from the database. The work runs off the main thread, and the finished list reaches the
 * callback on the main thread, where it is also kept in themeData for getCategoryData.
 */
package com.obtetro.sandboxdemo.fragment.themeFragment;

import android.content.res.Resources;

import com.obtetro.china.starcoloring.R;
import com.obtetro.sandboxdemo.App;
import com.obtetro.sandboxdemo.baseMvp.CallBack;
import com.obtetro.sandboxdemo.bean.ThemeCategoryBean;
import com.obtetro.sandboxdemo.databaseAPI.dao.GreenDaoUtils;
import com.obtetro.sandboxdemo.net.Api;
import com.obtetro.sandboxdemo.newUi.bean.BonusGroupNode;
import com.obtetro.sandboxdemo.tools.SPFUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.List;

public class ThemeFragmentModel implements ThemeFragmentContract.Model {

    /**
     * Last list that was built; it is null until getGroup delivers one, and it is set only when a
     * callback was passed.
     */
    private List<BonusGroupNode> themeData;

    @Override
    public void getGroup(CallBack<List<BonusGroupNode>> callBack) {
        Api.getApiService()
                .getBonusData()
                .map(data -> {
                    List<ThemeCategoryBean> category = data.category;
                    // The database is rewritten only when the server version differs from the one
                    // stored in shared preferences, and the stored version is updated right after,
                    // so a later fetch of the same version skips the insert. This comes before the
                    // loop because the children are read back from the database.
                    if (SPFUtils.getThemeVersion(App.getInstance()) != data.version) {
                        GreenDaoUtils.insertBonusData(data.category);
                        SPFUtils.setThemeVersion(App.getInstance(), data.version);
                    }

                    List<BonusGroupNode> bonusGroupNodeList = new ArrayList<>();
                    // Each category becomes one group carrying its title, colours and file name,
                    // with its children queried from the database by category number; groups keep
                    // the server's order.
                    for (int i = 0; i < category.size(); i++) {
                        BonusGroupNode bonusGroupNode = new BonusGroupNode();
                        bonusGroupNode.setTitle(getCategoryName(category.get(i).category));
                        bonusGroupNode.setCategory(category.get(i).category);
                        bonusGroupNode.setStartColor(category.get(i).startColor);
                        bonusGroupNode.setEndColor(category.get(i).endColor);
                        bonusGroupNode.setFileName(category.get(i).fileName);
                        bonusGroupNode.getChildNodes().addAll(GreenDaoUtils.queryBonusChildData(category.get(i).category));
                        bonusGroupNodeList.add(bonusGroupNode);
                    }
                    return bonusGroupNodeList;
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<BonusGroupNode>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<BonusGroupNode> bonusGroupNodes) {
                        if (callBack != null) {
                            themeData = bonusGroupNodes;
                            callBack.onSuccess(bonusGroupNodes);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, from the request or inside map, ends in onFail and no
                        // partial list is delivered.
                        if (callBack != null) {
                            callBack.onFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public List<BonusGroupNode> getCategoryData() {
        return themeData;
    }

    /**
     * Maps a category number to its localised title. No case handles 6, so 7 to 11 map to
     * category_6 to category_10, while 12 and 13 use category_12 and category_13. Any number
     * without a case, such as 6 or 14, gets an empty title.
     */
    private String getCategoryName(int category) {
        String categoryName = "";
        Resources resources = App.getInstance().getResources();
        switch (category) {
            case 1:
                categoryName = resources.getString(R.string.category_1);
                break;
            case 2:
                categoryName = resources.getString(R.string.category_2);
                break;
            case 3:
                categoryName = resources.getString(R.string.category_3);
                break;
            case 4:
                categoryName = resources.getString(R.string.category_4);
                break;
            case 5:
                categoryName = resources.getString(R.string.category_5);
                break;
            case 7:
                categoryName = resources.getString(R.string.category_6);
                break;
            case 8:
                categoryName = resources.getString(R.string.category_7);
                break;
            case 9:
                categoryName = resources.getString(R.string.category_8);
                break;
            case 10:
                categoryName = resources.getString(R.string.category_9);
                break;
            case 11:
                categoryName = resources.getString(R.string.category_10);
                break;
            case 12:
                categoryName = resources.getString(R.string.category_12);
                break;
            case 13:
                categoryName = resources.getString(R.string.category_13);
                break;
        }

        return categoryName;
    }

}
