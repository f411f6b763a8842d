package com.telleto.ui.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists fetched by the two grids, shared with the full-size screens by index.
 */
public class Constant {
    public static final String TAG_IMAGE = "image_index";
    /**
     * Static, so the contents outlive the activity; AppTest clears both lists before each test.
     */
    public static final List<String> imageData = new ArrayList<>();
    public static final List<String> quotesData = new ArrayList<>();
}
