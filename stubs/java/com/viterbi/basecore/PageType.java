// Stand-in for the basecore ad SDK (an ad service, not rebuilt): the pages it is told about.
package com.viterbi.basecore;

public enum PageType {
    PAGE_ONE, PAGE_THREE, PAGE_MY
}
