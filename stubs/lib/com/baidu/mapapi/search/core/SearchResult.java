// Stand-in for the Baidu Map SDK search result base (not served by any registry): the outcome of a search.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

    /** Searches need Baidu's server, which is not reachable here, so every answer is "not found". */
    public ERRORNO error = ERRORNO.RESULT_NOT_FOUND;
}
