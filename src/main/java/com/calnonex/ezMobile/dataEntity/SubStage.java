/*
 * Holds a sub-stage under a stage code and prints as its description.
 */
package com.calnonex.ezMobile.dataEntity;

public class SubStage {
    public String StageCode = "";
    public String SubStageCode = "";
    public String SubStageDesc = "";

    @Override
    public String toString() {
        return SubStageDesc;
    }
}
