package it.welnerix.rapidminer.extension.nvd.domain.response.nvd;

import com.rapidminer.operator.ResultObjectAdapter;

/**
 * Extends ResultObjectAdapter as a RapidMiner result; the operator reads result and totalResults.
 */
public class NVDResponse extends ResultObjectAdapter {
    public int resultsPerPage;
    public int startIndex;
    public int totalResults;
    public Result result;
}
