package com.valtato.digsignclient;

/**
 * For show Dialog
 */
public class Dialogs {
}
