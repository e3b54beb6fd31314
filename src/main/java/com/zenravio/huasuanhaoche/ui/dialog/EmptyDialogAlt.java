/*
 * Package-private class with an empty body and no declared members.
 */
package com.zenravio.huasuanhaoche.ui.dialog;

class EmptyDialogAlt {
}
