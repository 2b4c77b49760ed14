/*
 * GreenDroid stand-in (GreenDroid is served by no registry): a plain ActionBar item.
 */
package greendroid.widget;

public class NormalActionBarItem extends ActionBarItem {
}
