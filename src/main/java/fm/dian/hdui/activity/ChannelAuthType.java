/*
 * The three authorization kinds a channel can use; the enum has no fields or behaviour.
 */
package fm.dian.hdui.activity;

enum ChannelAuthType {
    CommonTag,
    Pwd,
    Common
}
