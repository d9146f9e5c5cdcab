/*
 * Holds one classification dictionary entry: a coding scheme, a code value, a classification code
 * and a display name, with an optional input code and comments. The three constructors fill none,
 * four or all six of the fields, and each field stays editable through its setter. The class is
 * Serializable, so entries can be passed whole.
 */
package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

import java.io.Serializable;

public class XdsClassificationValueDict implements Serializable {
    private String codingscheme;
    private String codevalue;
    private String classificationcode;
    private String codedisplayname;
    private String inputcode;
    private String comments;

    /**
     * Leaves all six fields null until setters fill them.
     */
    public XdsClassificationValueDict(){}

    /**
     * Leaves inputcode and comments null, so callers reading them from an entry built this way get
     * null.
     */
    public XdsClassificationValueDict(String codingscheme, String codevalue, String classificationcode, String codedisplayname) {
        this.codingscheme = codingscheme;
        this.codevalue = codevalue;
        this.classificationcode = classificationcode;
        this.codedisplayname = codedisplayname;
    }

    /**
     * Assigns all six fields in declaration order, storing the arguments as given without trimming
     * or null checks.
     */
    public XdsClassificationValueDict(String codingscheme, String codevalue, String classificationcode, String codedisplayname, String inputcode, String comments) {
        this.codingscheme = codingscheme;
        this.codevalue = codevalue;
        this.classificationcode = classificationcode;
        this.codedisplayname = codedisplayname;
        this.inputcode = inputcode;
        this.comments = comments;
    }

    public String getCodingscheme() {
        return codingscheme;
    }

    public void setCodingscheme(String codingscheme) {
        this.codingscheme = codingscheme;
    }

    public String getCodevalue() {
        return codevalue;
    }

    public void setCodevalue(String codevalue) {
        this.codevalue = codevalue;
    }

    public String getClassificationcode() {
        return classificationcode;
    }

    public void setClassificationcode(String classificationcode) {
        this.classificationcode = classificationcode;
    }

    public String getCodedisplayname() {
        return codedisplayname;
    }

    public void setCodedisplayname(String codedisplayname) {
        this.codedisplayname = codedisplayname;
    }

    public String getInputcode() {
        return inputcode;
    }

    public void setInputcode(String inputcode) {
        this.inputcode = inputcode;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }
}
