package com.fenvetra.ee.util.logcapture;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public interface LogCompressorConstants
{
    /** Date stamp used in archive names; file-name safe. */
    DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

    String FILE_STATS_ENTRY = "file-stats.txt";
}
