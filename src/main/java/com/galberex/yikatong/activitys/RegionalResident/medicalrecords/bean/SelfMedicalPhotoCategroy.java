package com.galberex.yikatong.activitys.RegionalResident.medicalrecords.bean;

// [
// { "codeValue": "2", "codeName": "检验报告单"},
//        { "codeValue": "3", "codeName": "检查报告单"},
//        { "codeValue": "4", "codeName": "诊断证明书"},
//        { "codeValue": "5", "codeName": "其他"}
//
//        ]

public class SelfMedicalPhotoCategroy {
}
