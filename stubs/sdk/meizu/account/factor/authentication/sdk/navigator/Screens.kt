// Stand-in for the account SDK's screens: the list of all ways of verifying, and the page of one.
package sdk.meizu.account.factor.authentication.sdk.navigator

enum class Screens { ALL, VALIDATE }
