/*
 * Turns a streamed XML response into delimited row strings, collected in one pair of hash sets for
 * each kind of record found under the wrapper tags gs, fs, es, ranks, sts and ssts. As SAX events
 * arrive, each record's field values are joined with ";;@;;" in a builder for its section. When
 * the record ends, the current top-level c and p values are appended and, for most kinds, a
 * timestamp, and the row goes into its set. A top-level "a" element scopes those c and p values,
 * and its closing tag adds them, trimmed, as a key to all six delete sets. A summary or server
 * error text is appended to the caller's StringBuilder.
 */
package com.calnonex.ezMobile.android.utlity;

import com.calnonex.ezMobile.CommonConstant;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class formParseHandle2 extends DefaultHandler {
    /**
     * A g, f or e record whose status text equals this, ignoring case, is left out of its set.
     */
    String glbStatus_Inactive = "I";
    /**
     * Of these, only status and isSynced are used: characters writes them in every section, and
     * they are read when a g, f or e record ends.
     */
    String companyId = "", productCode = "", fctGrpCode = "", fctGrpName = "", hasNote = "", priorityNum = "", isRequired = "", isSynced = "", status = "", instanceType = "0", avdOption = "";
    String prcFctCode = "", type = "", description = "", dataType = "", keyFactor = "", maxLength = "0", isEncrypt = "0", valueT = "", text = "";
    String stageCode = "", stageDesc = "", seqNum = "";
    String subStageCode = "";
    /**
     * Collects the t text of the current st or sst record; it is cleared at that record's start
     * and compared with "picture" at its end.
     */
    StringBuilder stageType = new StringBuilder();
    /**
     * Counts the picture sub-stages stored under the current "a" element, which resets it, so
     * numbering starts again at 1 for each "a".
     */
    int seqNumSunStage = 0;
    /**
     * startElement tests these flags in a fixed else-if order, and a wrapper start tag is only
     * recognised while none is set, so sections are read one after another and cannot nest.
     */
    boolean isInGroup = false, isInFct = false, isInEtdata = false, isInFormRank = false, isInStage = false, isInSubStage = false;
    String nodeName = "";
    /**
     * Holds the text of a top-level "ex" or "m" element; an "m" of exactly "ok" is stored as
     * empty.
     */
    String mResponseMessage = "";

    /**
     * Holds the top-level c and p values of the current "a", each preceded by the separator, e.g.
     * ";;@;;C1;;@;;P1" after <c>C1</c><p>P1</p>. It is appended to every row that ends inside that
     * "a", so c and p must come before the sections for their rows to carry them.
     */
    StringBuilder sbProductCodeAndCompanySqlParams = new StringBuilder();
    /**
     * One row builder per section; the record's start tag clears it and its field tags and texts
     * rebuild it.
     */
    StringBuilder sbFctGrpSqlParams = new StringBuilder(300);
    StringBuilder sbPrcFctSqlParams = new StringBuilder(300);
    StringBuilder sbEtDataSqlParams = new StringBuilder(100);
    StringBuilder sbFormRankSqlParams = new StringBuilder(100);
    StringBuilder sbStageSqlParams = new StringBuilder(20);
    StringBuilder sbSubStageSqlParams = new StringBuilder(20);

    /**
     * Finished rows, one set per record kind; identical rows collapse into one entry. The numbers
     * are only initial capacities, and the sets grow past them.
     */
    public HashSet<String> fctGrpSqlParams = new HashSet<>(1000);
    /**
     * Each delete set gets only the trimmed c/p key of each "a" element, and the same key goes
     * into all six.
     */
    public HashSet<String> fctGrpSqlParamsDelete = new HashSet<>(1000);
    public HashSet<String> prcFctSqlParams = new HashSet<>(5000);
    public HashSet<String> prcFctSqlParamsDelete = new HashSet<>(5000);
    public HashSet<String> etDataSqlParams = new HashSet<>(100000);
    public HashSet<String> etDataSqlParamsDelete = new HashSet<>(100000);
    public HashSet<String> formRankSqlParams = new HashSet<>(300);
    public HashSet<String> formRankSqlParamsDelete = new HashSet<>(300);
    public HashSet<String> stageSqlParams = new HashSet<>(300);
    public HashSet<String> stageSqlParamsDelete = new HashSet<>(300);
    public HashSet<String> subStageSqlParams = new HashSet<>(300);
    public HashSet<String> subStageSqlParamsDelete = new HashSet<>(300);

    int i=1;
    StringBuilder sb;
    /**
     * Size of the list given to the constructor, reported by endDocument.
     */
    int totalSize=0;
    Calendar ca = Calendar.getInstance();
    /**
     * Built once when the handler is created, so every row from one parse carries the same
     * timestamp. It starts with the separator so it can be appended as the last field, and is
     * formatted by CommonConstant.mLongDateFormat2.
     */
    final String currentDate = ";;@;;" + CommonConstant.mLongDateFormat2.format(ca.getTime());
    long start=0;

    // XML node names
    final String node_g = "g", node_f = "f", node_e = "e", node_st = "st", node_n = "n", node_p = "p", node_h = "h", node_r = "r", node_i = "i", node_avdo = "avdo", node_formula = "fl";
    final String node_c = "c", node_t = "t", node_d = "d", node_sc = "sc", node_s = "s", node_y = "y", node_dt = "dt", node_k = "k", node_m = "m", node_en = "en", node_v = "v";
    final String node_rank = "rank", node_gs = "gs", node_fs = "fs", node_es = "es", node_ranks = "ranks", node_sts = "sts", node_ssts = "ssts", node_sst = "sst", node_a = "a";

    /**
     * Keeps the caller's builder, which receives the summary and any server error text; only the
     * list's size is used.
     */
    public formParseHandle2(StringBuilder sb,  ArrayList prdList){
        this.sb=sb;
        this.totalSize=prdList.size();
    }

    public void startDocument() throws SAXException{
    }

    public void endDocument() throws SAXException{
        // The count comes from the constructor's list, not from the records parsed.
        sb.append("\nDownloaded "+totalSize+" form(s)");
    }

    /**
     * Opens records and places separators: a record's start tag clears its section builder, and
     * most field tags append ";;@;;" before characters adds their text. For example
     * <g><h>1</h><n>N</n> builds ";;@;;1;;@;;N". Wrapper tags only switch on their section flag,
     * and outside all sections "a", c and p build the key.
     */
    public void startElement(String namespaceURI,String localName,String qName,Attributes atts) throws SAXException{
        // characters() routes text using this name, and endElement clears it. Text that arrives
        // after a closing tag is therefore not routed to any element.
        nodeName = qName.toLowerCase();

        if(isInGroup){
            switch(nodeName){
                case "g":
                    sbFctGrpSqlParams.setLength(0);
                    break;
                case "h":
                    sbFctGrpSqlParams.append(";;@;;");
                    break;
                case "i":
                    sbFctGrpSqlParams.append(";;@;;");
                    break;
                case "n":
                    sbFctGrpSqlParams.append(";;@;;");
                    break;
                case "p":
                    sbFctGrpSqlParams.append(";;@;;");
                    break;
                case "r":
                    sbFctGrpSqlParams.append(";;@;;");
                    break;
                case "avdo":
                    sbFctGrpSqlParams.append(";;@;;");
                    break;
            }
        } else if(isInFct){
            switch(nodeName){
                case "f":
                    sbPrcFctSqlParams.setLength(0);
                    break;
                case "c":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "d":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "k":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "m":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "p":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "r":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                // s and y add no separator, because characters stores their text in status and
                // isSynced, not in the row.
                case "s":
                    break;
                case "t":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "dt":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "en":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "y":
                    break;
                case "fl":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
                case "avdo":
                    sbPrcFctSqlParams.append(";;@;;");
                    break;
            }
        } else if(isInEtdata){
            switch(nodeName){
                case "e":
                    sbEtDataSqlParams.setLength(0);
                    break;
                case "f":
                    sbEtDataSqlParams.append(";;@;;");
                    break;
                case "p":
                    sbEtDataSqlParams.append(";;@;;");
                    break;
                // s adds no separator, since its text goes to status rather than into the row.
                case "s":
                    break;
                case "t":
                    sbEtDataSqlParams.append(";;@;;");
                    break;
                case "v":
                    sbEtDataSqlParams.append(";;@;;");
                    break;
            }
        } else if(isInFormRank){
            switch(nodeName){
                case "rank":
                    sbFormRankSqlParams.setLength(0);
                    break;
                case "f":
                    sbFormRankSqlParams.append(";;@;;");
                    break;
                case "g":
                    sbFormRankSqlParams.append(";;@;;");
                    break;
                case "r":
                    sbFormRankSqlParams.append(";;@;;");
                    break;
                case "v":
                    sbFormRankSqlParams.append(";;@;;");
                    break;
            }
        } else if(isInStage){
            switch(nodeName){
                // Besides the row, the stage type is cleared, so a type from an earlier stage
                // cannot make this one count as a picture.
                case "st":
                    sbStageSqlParams.setLength(0);
                    stageType.setLength(0);
                    break;
                case "d":
                    sbStageSqlParams.append(";;@;;");
                    break;
                case "n":
                    sbStageSqlParams.append(";;@;;");
                    break;
            }
        } else if(isInSubStage){
            switch(nodeName){
                case "sst":
                    sbSubStageSqlParams.setLength(0);
                    stageType.setLength(0);
                    break;
                // c adds no separator here, yet characters still appends its text to the row.
                case "c":
                    break;
                case "d":
                    sbSubStageSqlParams.append(";;@;;");
                    break;
                case "sc":
                    sbSubStageSqlParams.append(";;@;;");
                    break;
            }
        } else if(!isInGroup && nodeName.equals("gs")){
            isInGroup=true;
        } else if(!isInFct && nodeName.equals("fs")){
            isInFct=true;
        } else if(!isInEtdata && nodeName.equals("es")){
            isInEtdata=true;
        } else if(!isInFormRank && nodeName.equals("ranks")){
            isInFormRank=true;
        } else if(!isInStage && nodeName.equals("sts")){
            isInStage=true;
        } else if(!isInSubStage && nodeName.equals("ssts")){
            isInSubStage=true;
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("a")){
            // An "a" outside all sections starts a new scope: the sub-stage count and the c/p key
            // are cleared for the records that follow.
            seqNumSunStage=0;
            sbProductCodeAndCompanySqlParams.setLength(0);
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("c")){
            // c and p at top level extend the key, each preceded by the separator, which trimstart
            // strips where a value must not begin with it.
            sbProductCodeAndCompanySqlParams.append(";;@;;");
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("p")){
            sbProductCodeAndCompanySqlParams.append(";;@;;");
        }
    }

    /**
     * Closes records: a record's end tag adds its finished row to the set when its section flag is
     * on and the record passes its filter, and a wrapper's end tag switches its flag off.
     */
    public void endElement(String namespaceURI,String localName,String qName) throws SAXException{
        nodeName = qName.toLowerCase();
        switch(nodeName){
            case "gs":
                isInGroup=false;
                break;
            case "g":
                // A g row is kept only if the latest status is not "I" and the latest y text is
                // exactly "1". Its c/p key and timestamp are then appended, e.g. ";;@;;1;;@;;N" +
                // ";;@;;C1;;@;;P1" + currentDate.
                if(isInGroup && !status.equalsIgnoreCase(glbStatus_Inactive)){
                    if (isSynced.equals("1")) {
                        sbFctGrpSqlParams.append(sbProductCodeAndCompanySqlParams);
                        sbFctGrpSqlParams.append(currentDate);
                        fctGrpSqlParams.add(sbFctGrpSqlParams.toString());
                    }
                }
                break;
            case "fs":
                isInFct=false;
                break;
            case "f":
                if(isInFct && !status.equalsIgnoreCase(glbStatus_Inactive)){
                    if (isSynced.equals("1")) {
                        sbPrcFctSqlParams.append(sbProductCodeAndCompanySqlParams);
                        sbPrcFctSqlParams.append(currentDate);
                        prcFctSqlParams.add(sbPrcFctSqlParams.toString());
                    }
                }
                break;
            case "es":
                isInEtdata=false;
                break;
            case "e":
                // e rows have no y test; only status filters them, and they get the key and
                // timestamp like g and f.
                if(isInEtdata && !status.equalsIgnoreCase(glbStatus_Inactive)){
                    sbEtDataSqlParams.append(sbProductCodeAndCompanySqlParams);
                    sbEtDataSqlParams.append(currentDate);
                    etDataSqlParams.add(sbEtDataSqlParams.toString());
                }
                break;
            case "ranks":
                isInFormRank=false;
                break;
            case "rank":
                if(isInFormRank){
                    sbFormRankSqlParams.append(sbProductCodeAndCompanySqlParams);
                    sbFormRankSqlParams.append(currentDate);
                    // Each rank field tag adds a separator first, so the row begins with one,
                    // which is trimmed: ";;@;;F1;;@;;G1..." becomes "F1;;@;;G1...".
                    formRankSqlParams.add(trimstart(sbFormRankSqlParams.toString(), ";;@;;"));
                }
                break;
            case "sts":
                isInStage=false;
                break;
            case "st":
                // Only stages whose t text equals "picture", ignoring case, are stored. They get
                // the c/p key but no timestamp.
                if(isInStage && stageType.toString().equalsIgnoreCase("picture")){
                    sbStageSqlParams.append(sbProductCodeAndCompanySqlParams);
                    stageSqlParams.add(sbStageSqlParams.toString());
                }
                break;
            case "ssts":
                isInSubStage=false;
                break;
            case "sst":
                if(isInSubStage && stageType.toString().equalsIgnoreCase("picture")){
                    // The counter moves only for stored picture sub-stages, so the second one
                    // under an "a" gets ";;@;;2" before the c/p key. Sub-stages of other types use
                    // no number.
                    seqNumSunStage++;
                    sbSubStageSqlParams.append(";;@;;" + String.valueOf(seqNumSunStage));
                    sbSubStageSqlParams.append(sbProductCodeAndCompanySqlParams);
                    subStageSqlParams.add(sbSubStageSqlParams.toString());
                }
                break;
            case "a":
                // The key loses its leading separator, ";;@;;C1;;@;;P1" becoming "C1;;@;;P1".
                // Because the delete sets are hash sets, several "a" elements with the same c and
                // p leave one key.
                String myTempCode = trimstart(sbProductCodeAndCompanySqlParams.toString(), ";;@;;");

                fctGrpSqlParamsDelete.add(myTempCode);
                prcFctSqlParamsDelete.add(myTempCode);
                etDataSqlParamsDelete.add(myTempCode);
                formRankSqlParamsDelete.add(myTempCode);
                stageSqlParamsDelete.add(myTempCode);
                subStageSqlParamsDelete.add(myTempCode);
                break;
        }
        nodeName = "";
    }

    /**
     * Routes text by the active section flag and nodeName. Field text goes into the section's row,
     * s and y replace status and isSynced, and t builds stageType. SAX may split one element's
     * text across calls, and appended fields join the pieces in order.
     */
    public void characters(char[] ch,int start,int length)
            throws SAXException{
        if(isInGroup){
            switch(nodeName){
                case "c":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
                case "g":
                    break;
                case "h":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
                case "i":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
                case "n":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
                case "p":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
                case "r":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
                case "s":
                    // status is replaced rather than appended, so it holds the text of the latest
                    // s seen in any section.
                    status = new String(ch, start, length);
                    break;
                case "y":
                    isSynced = new String(ch, start, length);
                    break;
                case "avdo":
                    sbFctGrpSqlParams.append(ch, start, length);
                    break;
            }
        } else if(isInFct){
            switch(nodeName){
                case "c":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "d":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "g":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "k":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "m":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "p":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "r":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "s":
                    status = new String(ch, start, length);
                    break;
                case "t":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "dt":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "en":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "y":
                    isSynced = new String(ch, start, length);
                    break;
                case "fl":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
                case "avdo":
                    sbPrcFctSqlParams.append(ch, start, length);
                    break;
            }
        } else if(isInEtdata){
            switch(nodeName){
                case "f":
                    sbEtDataSqlParams.append(ch, start, length);
                    break;
                case "g":
                    sbEtDataSqlParams.append(ch, start, length);
                    break;
                case "p":
                    sbEtDataSqlParams.append(ch, start, length);
                    break;
                case "s":
                    status = new String(ch, start, length);
                    break;
                case "t":
                    sbEtDataSqlParams.append(ch, start, length);
                    break;
                case "v":
                    sbEtDataSqlParams.append(ch, start, length);
                    break;
            }
        } else if(isInFormRank){
            switch(nodeName){
                case "f":
                    sbFormRankSqlParams.append(ch, start, length);
                    break;
                case "g":
                    sbFormRankSqlParams.append(ch, start, length);
                    break;
                case "r":
                    sbFormRankSqlParams.append(ch, start, length);
                    break;
                case "v":
                    sbFormRankSqlParams.append(ch, start, length);
                    break;
            }
        } else if(isInStage){
            switch(nodeName){
                case "c":
                    sbStageSqlParams.append(ch, start, length);
                    break;
                case "d":
                    sbStageSqlParams.append(ch, start, length);
                    break;
                case "n":
                    sbStageSqlParams.append(ch, start, length);
                    break;
                case "t":
                    // Appended rather than assigned, so split text still forms the whole type
                    // before the "picture" test in endElement.
                    stageType.append(ch, start, length);
                    break;
            }
        } else if(isInSubStage){
            switch(nodeName){
                case "c":
                    sbSubStageSqlParams.append(ch, start, length);
                    break;
                case "d":
                    sbSubStageSqlParams.append(ch, start, length);
                    break;
                case "t":
                    stageType.append(ch, start, length);
                    break;
                case "sc":
                    sbSubStageSqlParams.append(ch, start, length);
                    break;
            }
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("c")){
            // Top-level c and p text goes into the key after the separator that startElement
            // placed before it.
            sbProductCodeAndCompanySqlParams.append(ch, start, length);
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("p")){
            sbProductCodeAndCompanySqlParams.append(ch, start, length);
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("ex")){
            // Top-level "ex" text is treated as a server error: a fixed explanation and then the
            // text itself are added to the caller's report.
            mResponseMessage=new String(ch, start, length);
            sb.append("\nSync was failed. It return a error from server side. Please try it later.");
            sb.append("\nHere is the error detail for refenence: \n\n");
            sb.append("\n"+mResponseMessage);
        } else if(!isInGroup && !isInFct && !isInEtdata && !isInStage && !isInSubStage && !isInFormRank && nodeName.equals("m")){
            // A top-level "m" holds a server message; "ok" is cleared to empty, so only other text
            // is kept.
            mResponseMessage=new String(ch, start, length);
            if(mResponseMessage.equals("ok")) mResponseMessage="";
        }
    }

    /**
     * Removes one leading copy of trim if present, else returns inStr unchanged; e.g.
     * trimstart(";;@;;C1", ";;@;;") gives "C1". A null inStr throws NullPointerException from
     * startsWith.
     */
    public String trimstart(String inStr, String trim){
        String outStr=inStr;
        if(inStr.startsWith(trim))
            outStr= inStr.substring(trim.length());
        return outStr;
    }
}
