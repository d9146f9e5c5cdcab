package com.galberex.yikatong.familydoctor;

import static com.galberex.yikatong.familydoctor.FamilyDoctorFlow.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.galberex.yikatong.AppHarness;
import com.galberex.yikatong.AppTestRunner;
import com.galberex.yikatong.R;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyDoctorActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyMemberManagerActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.FamilyMemberOperateActivity;
import com.galberex.yikatong.activitys.FamilyDoctor.PersonalCenterActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Family members: the list heads with the resident found by the ID number, whose own record and the add form open from it. */
@RunWith(AppTestRunner.class)
public class FamilyMemberTest {

    @Test
    public void theMemberListShowsTheResidentAndOpensTheirRecordAndTheAddForm() {
        FamilyDoctorActivity doctor = follow(FamilyDoctorFlow.tapFamilyDoctor("13950000041", "410302199001010072", "洛阳市"));
        doctor.findViewById(R.id.myfamily_iv).performClick();
        FamilyMemberManagerActivity members = follow(doctor);
        List<String> shown = AppHarness.texts(members.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.contains("居民0041") && shown.contains("（本人）"));

        members.findViewById(R.id.editBtn).performClick();
        PersonalCenterActivity self = follow(members);
        assertTrue(AppHarness.texts(self.findViewById(android.R.id.content)).contains("居民0041"));

        members.findViewById(R.id.addBtn).performClick();
        FamilyMemberOperateActivity add = follow(members);
        EditText idCard = add.findViewById(R.id.idCardEt);
        assertEquals("", idCard.getText().toString());
        assertTrue(idCard.isEnabled());
    }
}
