/*
 * Pairs a label with a list of number strings; the setter keeps the caller's list itself, and both
 * fields start null.
 */
package com.torrizo.app.loansdklib.mode;

import java.util.List;

public class NumberListInfo {
	private String label;
	private List<String> numbers;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public List<String> getNumbers() {
		return numbers;
	}

	public void setNumbers(List<String> numbers) {
		this.numbers = numbers;
	}
}
