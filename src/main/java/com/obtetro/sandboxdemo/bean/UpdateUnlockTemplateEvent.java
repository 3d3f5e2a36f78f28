/*
 * Empty class with no fields or methods; an instance carries only its type.
 */
package com.obtetro.sandboxdemo.bean;

public class UpdateUnlockTemplateEvent {
}
