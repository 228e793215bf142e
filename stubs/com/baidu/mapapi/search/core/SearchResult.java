// Stand-in for the Baidu bus line search (a server): a search's answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
  public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND }

  public final ERRORNO error;

  public SearchResult(ERRORNO error) {
    this.error = error;
  }
}
