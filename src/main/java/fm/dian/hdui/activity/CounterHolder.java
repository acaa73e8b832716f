/*
 * Holds one count shared by all the user-info callbacks of a fetched page.
 */
package fm.dian.hdui.activity;

class CounterHolder {
    long counter;
    final FetchMembersCallback parent;

    CounterHolder(FetchMembersCallback parent) {
        this.parent = parent;
    }
}
