/*
 * Holds a stage code, descriptions and an untyped sub-stage list, and prints as its description
 * text.
 */
package com.calnonex.ezMobile.dataEntity;

import java.util.ArrayList;

public class Stage {
    public String StageCode = "";
    public String StageDesc = "";
    public String SubStageDesc = "";
    public ArrayList SubStage = new ArrayList();

    @Override
    public String toString() {
        return StageDesc;
    }
}
