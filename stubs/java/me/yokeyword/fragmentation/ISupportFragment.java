// Stand-in for Fragmentation (me.yokeyword:fragmentation, not served by any registry): launch modes and result codes.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;
}
