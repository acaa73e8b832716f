/*
 * Package-private class with no members or behaviour.
 */
package fm.dian.hdui.activity;

class EmptyPlaceholder {

}
