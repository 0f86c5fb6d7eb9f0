/*
 * A serializable holder that carries one combined save of a proposal and an application as a
 * single object. It holds the holder, insured and agent records, the selected products, the device
 * fields and the financial-report fields. It has no logic: each accessor reads or writes exactly
 * one field, so callers can fill and read it in any order. Every field except finFlag starts as
 * null.
 */
package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 保存建议书和投保单信息
 */
public class GlobalDTO implements Serializable {
	private String equipSeq;//移动展业-设备序号
	private String equipType;
	private HolderDTO holderDTO;
	private InsuredDTO insuredDTO;
	private AgentDTO agentDTO;
	/**
	 * Starts as "N", so an instance whose setFinFlag is never called still reports that no
	 * financial information was entered. The setter stores any other string unchanged, null
	 * included.
	 */
	private String finFlag="N";//是否录入财务信息标识
	private String finReportPk;
	/**
	 * The setter and getter pass the same list reference through, so a caller who changes its list
	 * after setting it changes what this object holds. finAbsFilePaths below behaves the same way.
	 */
	private List<ProductDTO> seleProductList;
	private String inputData;
	private String intervalNum;
	private List<String> finAbsFilePaths;

	public String getEquipSeq() {
		return equipSeq;
	}

	public void setEquipSeq(String equipSeq) {
		this.equipSeq = equipSeq;
	}

	public String getEquipType() {
		return equipType;
	}

	public void setEquipType(String equipType) {
		this.equipType = equipType;
	}

	public String getFinFlag() {
		return finFlag;
	}

	public void setFinFlag(String finFlag) {
		this.finFlag = finFlag;
	}

	public String getInputData() {
		return inputData;
	}

	public void setInputData(String inputData) {
		this.inputData = inputData;
	}

	public String getFinReportPk() {
		return finReportPk;
	}

	public void setFinReportPk(String finReportPk) {
		this.finReportPk = finReportPk;
	}

	public HolderDTO getHolderDTO() {
		return holderDTO;
	}

	public void setHolderDTO(HolderDTO holderDTO) {
		this.holderDTO = holderDTO;
	}

	public InsuredDTO getInsuredDTO() {
		return insuredDTO;
	}

	public void setInsuredDTO(InsuredDTO insuredDTO) {
		this.insuredDTO = insuredDTO;
	}

	public AgentDTO getAgentDTO() {
		return agentDTO;
	}

	public void setAgentDTO(AgentDTO agentDTO) {
		this.agentDTO = agentDTO;
	}

	public List<ProductDTO> getSeleProductList() {
		return seleProductList;
	}

	public void setSeleProductList(List<ProductDTO> seleProductList) {
		this.seleProductList = seleProductList;
	}

	public String getIntervalNum() {
		return intervalNum;
	}

	public void setIntervalNum(String intervalNum) {
		this.intervalNum = intervalNum;
	}

	public List<String> getFinAbsFilePaths() {
		return finAbsFilePaths;
	}

	public void setFinAbsFilePaths(List<String> finAbsFilePaths) {
		this.finAbsFilePaths = finAbsFilePaths;
	}
}
