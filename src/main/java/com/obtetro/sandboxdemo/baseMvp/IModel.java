/*
 * Empty marker interface for model types; it declares no methods.
 */
package com.obtetro.sandboxdemo.baseMvp;

public interface IModel {


}
