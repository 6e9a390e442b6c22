/*
 * Holds a topic note; each new instance is stamped with CommonUtility.CurrentDate() when it is
 * constructed.
 */
package com.calnonex.ezMobile.dataEntity;

import com.calnonex.ezMobile.CommonUtility;

public class TopicNote {
    public int id = 0;
    public String type = "";
    public String topicId = "";
    public String topicNote = "";
    public String wTimeStamp = "";

    public TopicNote() {
        this.wTimeStamp = CommonUtility.CurrentDate();

    }
}
