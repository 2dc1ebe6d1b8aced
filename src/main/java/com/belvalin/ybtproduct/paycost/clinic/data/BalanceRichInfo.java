package com.belvalin.ybtproduct.paycost.clinic.data;

import com.belvalin.ybtproduct.function.hospitallist.data.HisHospitalEntity;
import com.belvalin.ybtproduct.insurance.data.PersonInfoEntity;
import java.io.Serializable;

/**
 * A clinic bill with its person and hospital, as a scanned bill code answers.
 */
public class BalanceRichInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private PersonInfoEntity personInfoDto;
    private HisHospitalEntity hisHospitalEntity;
    private HisBalanceInfoEntity hisBalanceInfoEntity;

    public PersonInfoEntity getPersonInfoDto() {
        return personInfoDto;
    }

    public void setPersonInfoDto(PersonInfoEntity personInfoDto) {
        this.personInfoDto = personInfoDto;
    }

    public HisHospitalEntity getHisHospitalEntity() {
        return hisHospitalEntity;
    }

    public void setHisHospitalEntity(HisHospitalEntity hisHospitalEntity) {
        this.hisHospitalEntity = hisHospitalEntity;
    }

    public HisBalanceInfoEntity getHisBalanceInfoEntity() {
        return hisBalanceInfoEntity;
    }

    public void setHisBalanceInfoEntity(HisBalanceInfoEntity hisBalanceInfoEntity) {
        this.hisBalanceInfoEntity = hisBalanceInfoEntity;
    }
}
