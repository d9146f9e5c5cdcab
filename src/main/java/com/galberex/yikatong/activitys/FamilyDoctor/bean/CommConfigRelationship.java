package com.galberex.yikatong.activitys.FamilyDoctor.bean;

import java.io.Serializable;

/**
 * A relationship chosen on the relation picker, handed back as the "relationShip" extra.
 */
public class CommConfigRelationship implements Serializable {
}
