// Stand-in for the bank payment SDK's result of the bank's ID sign-in (not served): the SDK's files
// name it as a type argument only.
package auth.bankid

class BankIdResultModel
