/*
 * A SAX handler that builds ValidationRule objects from a layout's validator elements and adds
 * them to the caller's valRules list. Element names are lowercased. Each validator start creates a
 * rule, and a ControlToValidate attribute on it becomes a ValidationCriteria with one condition.
 * Criteria elements create a DisplayCriteria dc, expression elements create an ExpressionEntity
 * ee, and text collected in value is applied at element end: an expression joins dc,
 * ControlToValidate text adds a condition, and a criteria closes into the rule's enable,
 * validation or optional slot. Because vr, dc, ee and ValidationExpression0 carry state between
 * calls, expressions must sit inside a criteria and criteria inside a validator.
 */
package com.calnonex.ezMobile.android.utlity;

import android.text.Html;

import com.calnonex.ezMobile.CommonConstant;
import com.calnonex.ezMobile.android.LayoutHelper;
import com.calnonex.ezMobile.android.fragment.JobDataFragment;
import com.calnonex.ezMobile.dataEntity.DisplayCriteria;
import com.calnonex.ezMobile.dataEntity.ExpressionEntity;
import com.calnonex.ezMobile.dataEntity.FieldGroup;
import com.calnonex.ezMobile.dataEntity.JobFactor;
import com.calnonex.ezMobile.dataEntity.ValidationRule;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class validationLayoutParseHandle extends DefaultHandler {

	JobDataFragment form;

	String nodeName = "";
	ValidationRule vr = null;
	/**
	 * Reset at every element start, and set only by the five validator element names.
	 */
	boolean validationFlag = false;
	DisplayCriteria dc = null;
	ExpressionEntity ee = null;
	/**
	 * True from a validationcriteria start until that criteria or its validator ends. While it is
	 * true, characters drops controltovalidate text.
	 */
	boolean validationCriteriaFlag = false;

	/**
	 * The current validator's ValidationExpression attribute. It is used as the compare value for
	 * ControlToValidate conditions and cleared when the validator ends.
	 */
	String ValidationExpression0 = null;

	final String node_ControlToValidate = "controltovalidate";
	final String node_expression = "expression";
	final String node_RequiredFieldValidator = "requiredfieldvalidator";
	final String node_CompareValidator = "comparevalidator";
	final String node_CustomValidator = "customvalidator";
	final String node_RegularExpressionValidator = "regularexpressionvalidator";
	final String node_AttachmentValidator = "attachmentvalidator";
	final String node_enableCriteria = "enablecriteria";
	final String node_validationCriteria = "validationcriteria";
	final String node_optionalCriteria = "optionalcriteria";
	/**
	 * Holds the text since the last end tag, because it is cleared at every element end.
	 */
	StringBuilder value = new StringBuilder();

	boolean byPassPhotoValiate;
	ArrayList<ValidationRule> valRules;
	ArrayList<JobFactor> headers;
	LinkedHashMap<Integer, FieldGroup> fieldGroups;

	public validationLayoutParseHandle(ArrayList<JobFactor> header, 
			LinkedHashMap<Integer, FieldGroup> fgs, 
			boolean bypassPhotoValidate, 
			ArrayList<ValidationRule> valList) {
		byPassPhotoValiate = bypassPhotoValidate;
		valRules = valList;
		headers = header;
		fieldGroups = fgs;
	}

	@Override
	public void startDocument() throws SAXException {

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// For validator elements, nodeName is then replaced with a ValidationType constant, which
		// becomes the rule's ValidationType.
		qName = qName.toLowerCase();
		nodeName = qName;
		validationFlag = false;
		switch (qName) {
		case node_RequiredFieldValidator:
			nodeName = CommonConstant.ValidationType.Required;
			validationFlag = true;
			break;
		case node_CompareValidator:
			nodeName = CommonConstant.ValidationType.Compare;
			validationFlag = true;
			break;
		case node_CustomValidator:
			nodeName = CommonConstant.ValidationType.Custom;
			validationFlag = true;
			break;
		case node_RegularExpressionValidator:
			nodeName = CommonConstant.ValidationType.Regular;
			validationFlag = true;
			break;
		case node_AttachmentValidator:
			nodeName = CommonConstant.ValidationType.Attachment;
			validationFlag = true;
			break;
		case node_enableCriteria:
		case node_validationCriteria:
			// Both criteria cases fall through into the optionalcriteria case to create a new dc,
			// and only validationcriteria sets the flag. Attribute names are matched exactly as
			// written, because only the element name was lowercased.
			if (qName.equalsIgnoreCase(node_validationCriteria))
				validationCriteriaFlag = true;
		case node_optionalCriteria:
			dc = new DisplayCriteria();
			String Pattern = attributes
					.getValue("expressionPattern");
			String Function = attributes
					.getValue("criteriaFunction");
			if (Pattern != null) {
				dc.Pattern = Pattern;
			}
			if (Function != null) {
				dc.Function = Function;
			}
			break;
		case node_expression:
			ee = new ExpressionEntity();
			String GroupCode = attributes.getValue("groupCode");
			String FactorCode = attributes.getValue("factorCode");
			String Control = attributes.getValue("control");
			String Operator = attributes.getValue("operator");
			String FromHistory = attributes.getValue("historyJob");
			String SystemSettingToCompare = attributes
					.getValue("SystemSettingToCompare");

			String attachmentType = attributes.getValue("attachmentType");
			String attachmentStage = attributes.getValue("attachmentStage");
			String attachmentIsCard = attributes.getValue("attachmentIsCard");

			String ControlToCompare = attributes.getValue("ControlToCompare");
			String Type = attributes.getValue("dataType");
			// GroupCode takes precedence over control. A missing factorCode becomes "", so
			// FactorCode is never null when GroupCode is set.
			if (GroupCode != null) {
				ee.GroupCode = GroupCode;
				if (FactorCode == null) {
					FactorCode = "";
				}
				ee.FactorCode = FactorCode;
			} else if (Control != null) {
				ee.Control = Control;
			}
			if (Operator != null) {
				ee.Operator = Operator;
			}
			if (Type != null) {
				ee.Type = Type;
			}
			// Only "true", in any case, sets FromHistory. Any other value leaves the entity's
			// default.
			if (FromHistory != null && FromHistory.equalsIgnoreCase("true")) {
				ee.FromHistory = true;
			}
			if (SystemSettingToCompare != null) {
				ee.SystemSettingToCompare = SystemSettingToCompare;
			}
			if (attachmentType != null) {
				ee.AttachmentType = attachmentType;
			}
			if (attachmentStage != null) {
				ee.AttachmentStage = attachmentStage;
			}
			if (attachmentIsCard != null) {
				ee.AttachmentIsCard = attachmentIsCard;
			}

			// For attachment expressions, ControlToCompare is looked up among the form's headers
			// and field groups to take its current value. For example, "G1_F2" splits into group
			// "G1" plus a factor code, while "G1" alone uses factor "". An empty result becomes
			// "0".
			if (attachmentType != null || attachmentStage != null
					|| attachmentIsCard != null) {
				if (ControlToCompare != null) {
					String[] arrFactors = ControlToCompare.split("_");
					String factorCode = "";
					if (arrFactors.length > 1) {
						factorCode = LayoutHelper.GetFactorCode(ControlToCompare);
					}
					JobFactor factorInfo = LayoutHelper
							.GetFactorInfo(arrFactors[0], factorCode, headers,
									fieldGroups);
					if (factorInfo != null) {
						ee.CompareValue = factorInfo.Value;
					}
					if (ee.CompareValue.equals("")) {
						ee.CompareValue = "0";
					}
				}
			}
			break;
		}

		// Only validator elements reach this block, which starts a new rule and reads its message
		// and function attributes.
		if (validationFlag) {
			vr = new ValidationRule();
			vr.ValidationType = nodeName;

			String ErrorMessage = attributes.getValue("ErrorMessage");
			String ClientValidationFunction = attributes
					.getValue("ClientValidationFunction");
			ValidationExpression0 = attributes
					.getValue("ValidationExpression");
			if (ErrorMessage != null) {
				// fromHtml turns markup and entities into plain text, so "A &amp; B" is stored as
				// "A & B".
				vr.ErrorMessage = Html.fromHtml(ErrorMessage).toString();
			}
			if (ClientValidationFunction != null) {
				vr.ClientValidationFunction = ClientValidationFunction;
			}
			String ControlToValidate = attributes.getValue("ControlToValidate");
			// The compare value comes from ValidationExpression first, then ValueToCompare, and
			// otherwise ControlToCompare is set as the control to compare against.
			if (ControlToValidate != null) {
				ee = new ExpressionEntity();
				String[] arrFactors = ControlToValidate.split("_");
				ee.GroupCode = arrFactors[0];
				if (arrFactors.length > 1) {
					ee.FactorCode = LayoutHelper.GetFactorCode(ControlToValidate);
				}
				String Operator = attributes.getValue("Operator");
				String Type = attributes.getValue("Type");
				String ValueToCompare = attributes.getValue("ValueToCompare");
				String ControlToCompare = attributes
						.getValue("ControlToCompare");
				if (Operator != null) {
					ee.Operator = Operator;
				}
				if (Type != null) {
					ee.Type = Type;
				}
				if (ValidationExpression0 != null) {
					ee.CompareValue = ValidationExpression0;
				} else if (ValueToCompare != null) {
					ee.CompareValue = ValueToCompare;
				} else if (ControlToCompare != null) {
					ee.Control = ControlToCompare;
				}
				// This dc is separate from the one a later criteria element creates, because each
				// criteria start allocates its own.
				dc = new DisplayCriteria();
				dc.Conditions.add(ee);
				vr.ValidationCriteria = dc;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		// Lowercasing here lets validator end tags match their case labels, even though nodeName
		// held a ValidationType constant during the element.
		nodeName = qName.toLowerCase();
		// Every newline is removed and the ends are trimmed, so "\n  G1_F2 \n" becomes "G1_F2".
		String validationValue = value.toString().replace("\n", "").trim();

		switch (nodeName) {
		case node_expression:
			// Non-empty text replaces CompareValue. Empty text fills it only when it is null,
			// which keeps values set from attributes, such as the attachment lookup.
			if (!validationValue.isEmpty() || ee.CompareValue == null) {
				ee.CompareValue = validationValue;
			}
			dc.Conditions.add(ee);
			break;
		case node_ControlToValidate:
			// Empty text, including text dropped inside a validationcriteria, adds no condition.
			if (validationValue.isEmpty()) {
				break;
			}

			String[] arrFactors = validationValue.split("_");
			ee = new ExpressionEntity();
			ee.GroupCode = arrFactors[0];
			if (arrFactors.length > 1) {
				ee.FactorCode = LayoutHelper.GetFactorCode(validationValue);
			}

			if (ValidationExpression0 != null) {
				ee.CompareValue = ValidationExpression0;
			}
			// The condition is added to the ValidationCriteria the current rule already holds.
			vr.ValidationCriteria.Conditions.add(ee);
			break;
		case node_RequiredFieldValidator:
		case node_CustomValidator:
		case node_CompareValidator:
		case node_RegularExpressionValidator:
			// Resetting the flag and expression at validator end keeps them from leaking into the
			// next validator.
			valRules.add(vr);
			validationCriteriaFlag = false;
			ValidationExpression0 = null;
			break;
		case node_AttachmentValidator:
			// Attachment rules are built but not kept when photo validation is bypassed.
			if (!byPassPhotoValiate)
				valRules.add(vr);
			validationCriteriaFlag = false;
			ValidationExpression0 = null;
			break;
		case node_enableCriteria:
			vr.EnableCriteria = dc;
			break;
		case node_validationCriteria:
			vr.ValidationCriteria = dc;
			validationCriteriaFlag = false;
			break;
		case node_optionalCriteria:
			vr.OptionalCriteria = dc;
			break;
		}
		// Clearing value here makes the next element's text start empty.
		value.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		switch (nodeName) {
		// Because that text is dropped, the end of controltovalidate sees an empty value and adds
		// nothing, so conditions inside a validation criteria come only from its expression
		// elements.
		case node_ControlToValidate:
			// text of ControlToValidate inside a validation criteria is ignored
			if (validationCriteriaFlag)
				return;
		}
		value.append(ch, start, length);
	}
}
