/*
 * Callback for user work clicks; AdapterUserLibrary calls it with operation 8 and position 0.
 */
package com.obtetro.sandboxdemo.appInterface;

import com.obtetro.sandboxdemo.databaseAPI.dao.UserColorProperty;

public interface IUserWorkOnClick {
    void onUserWorkOnClick(int operation, int position, UserColorProperty userColorProperty);
}
