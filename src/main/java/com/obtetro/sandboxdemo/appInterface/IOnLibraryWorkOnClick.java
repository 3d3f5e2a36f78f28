package com.obtetro.sandboxdemo.appInterface;

public interface IOnLibraryWorkOnClick {
    void OnOnLineLibraryWorkClick(int position, Object worksBean, boolean isLocked, int operation);
}
